package app.dropbox.result

/**The successful result of operation to generate share link*/
data class PendingResult(
    val sharedLink: String
): DropBoxResult() {
    /** The link under the name the screens' code reads it by. */
    val value get() = sharedLink

    /**
     * Prints as Success, so logs show no PendingResult class name.
     */
    override fun toString(): String = "Success(sharedLink=$sharedLink)"
}
