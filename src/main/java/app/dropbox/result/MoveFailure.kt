package app.dropbox.result

data class MoveFailure(
    val exception: Exception
):MoveResult() {
    /** The exception under the name the screens' code reads it by. */
    val error get() = exception

    /**
     * Prints as Error and accepts any Exception, not only DbxException.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
