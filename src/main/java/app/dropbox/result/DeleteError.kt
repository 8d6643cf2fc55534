package app.dropbox.result

import com.dropbox.core.DbxException

data class DeleteError(
    val exception: DbxException
):DeleteResult() {
    /** The exception under the name the screens' code reads it by. */
    val error get() = exception

    /**
     * Prints as Error; only a DbxException fits, not other exception types.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
