/*
 * MetadataResult error variant holding any Exception; toString labels it Error.
 */
package app.dropbox.result

data class MetadataError(
    val exception: Exception
):MetadataResult() {
    override fun toString(): String = "Error(exception=$exception)"
}
