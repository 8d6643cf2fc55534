package app.dialogs2

/**
 * Which storage a write-access request is about; WritePermissionDialog picks its layout, text
 * and pictures from it.
 */
sealed class StorageAccessMode {
    /** The SD card. */
    object Default : StorageAccessMode()

    /** A USB (OTG) drive. */
    object Usb : StorageAccessMode()

    /** A folder in which a new folder is to be created. */
    object NewFolder : StorageAccessMode()

    /** A document tree at [path] that needs the user's grant. */
    data class OpenDocumentTreeLocation(val path: String) : StorageAccessMode()
}
