/*
 * Carries the Dropbox DeleteResult of a successful delete as a DeleteResult variant.
 */
package app.dropbox.result

import com.dropbox.core.v2.files.DeleteResult as DeleteOutcome

data class DeleteSuccess(
    val deletedResult: DeleteOutcome
):DeleteResult() {
    override fun toString(): String = "Success(deletedResult=$deletedResult)"
}
