package app.dialogs2


/**
 * Data class, so equality and hashCode come from path alone.
 */
data class OpenDocumentTreeSDK30(val path: String) : StorageAccessMode()
