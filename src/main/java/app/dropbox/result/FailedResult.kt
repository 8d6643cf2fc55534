package app.dropbox.result

import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException

/**The failure result of operation to generate share link*/
data class FailedResult(
    val exception: CreateSharedLinkWithSettingsErrorException
):DropBoxResult() {
    /** The exception under the name the screens' code reads it by. */
    val error get() = exception

    /**
     * Prints as Error; only share-link creation exceptions fit this type.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
