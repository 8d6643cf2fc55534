package app.dropbox.result

data class CopyFailure(
    val exception: Exception
):CopyResult() {
    /** The exception under the name the screens' code reads it by. */
    val error get() = exception

    /**
     * Prints as Error, so logs do not name CopyFailure itself.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
