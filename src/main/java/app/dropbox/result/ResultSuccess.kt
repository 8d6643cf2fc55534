/*
 * ResultBase success variant holding a Dropbox ListFolderResult; toString labels it Success.
 */
package app.dropbox.result

import com.dropbox.core.v2.files.ListFolderResult as OperationOutcome

data class ResultSuccess(
    val result: OperationOutcome
): ResultBase() {
    override fun toString(): String = "Success(result=$result)"
}
