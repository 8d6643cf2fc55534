package app.dropbox.result

data class CopyFailure(
    val exception: Exception
):CopyResult() {
    /**
     * Prints as Error, so logs do not name CopyFailure itself.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
