/*
 * OperationResult failure variant holding a DbxException; toString labels it Failure.
 */
package app.dropbox.result

import com.dropbox.core.DbxException

data class FailedOperation(
    val exception: DbxException
):OperationResult() {
    override fun toString(): String = "Failure(exception=$exception)"
}
