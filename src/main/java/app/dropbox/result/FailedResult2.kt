/*
 * ResultBase failure variant holding a DbxException; toString labels it Failure.
 */
package app.dropbox.result

import com.dropbox.core.DbxException

data class FailedResult2(
    val exception: DbxException
): ResultBase() {
    override fun toString(): String = "Failure(exception=$exception)"
}
