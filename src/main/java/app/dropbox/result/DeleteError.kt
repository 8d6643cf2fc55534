package app.dropbox.result

import com.dropbox.core.DbxException

data class DeleteError(
    val exception: DbxException
):DeleteResult() {
    /**
     * Prints as Error; only a DbxException fits, not other exception types.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
