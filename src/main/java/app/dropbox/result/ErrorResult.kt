package app.dropbox.result

/**
 * Not a data class: equality is by identity, toString is default.
 */
class ErrorResult(
    val e: Exception
) : CopyResult2

/** The exception under the name the screens' code reads it by. */
val ErrorResult.error: Exception get() = e
