package app.dropbox.result

import cloudfiles.DocumentItem

data class MetadataSuccess(
    val fileMetadata: DocumentItem
):MetadataResult() {
    /**
     * Prints as Success with the DocumentItem's own string form inside.
     */
    override fun toString(): String = "Success(fileMetadata=$fileMetadata)"
}
