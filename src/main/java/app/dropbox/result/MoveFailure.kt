package app.dropbox.result

data class MoveFailure(
    val exception: Exception
):MoveResult() {
    /**
     * Prints as Error and accepts any Exception, not only DbxException.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
