/*
 * MetadataResult success variant holding a Dropbox FileMetadata; toString labels it Success.
 */
package app.dropbox.result

import com.dropbox.core.v2.files.FileMetadata as DocumentItem

data class MetadataSuccess(
    val fileMetadata: DocumentItem
):MetadataResult() {
    override fun toString(): String = "Success(fileMetadata=$fileMetadata)"
}
