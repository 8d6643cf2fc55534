package app.dropbox.result

/**
 * Not a data class: equality is by identity, toString is default.
 */
class ErrorResult(
    val e: Exception
) : CopyResult2
