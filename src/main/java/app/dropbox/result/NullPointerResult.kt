/*
 * ExceptionResult carrying a NullPointerException, as a plain class rather than a data class.
 */
package app.dropbox.result

class NullPointerResult(
    val e: NullPointerException
):ExceptionResult
