/*
 * A StorageAccessMode case that carries a path and compares by value.
 */
package app.dialogs2

import com.bumptech.glide.d_2

data class OpenDocumentTreeSDK30(val path: String) : StorageAccessMode()
