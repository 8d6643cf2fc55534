/*
 * Sealed, so a when over a BackgroundItem must handle colour, file and uri tiles; FileItem's file
 * may be null, and UriItem exposes its uri only through getFileUri.
 */
package app.ui.background

import android.net.Uri
import java.io.File

/**
 * One tile of a background picker. [key] names the group the tile belongs to; the adapter keeps
 * one selected position per key.
 */
sealed class BackgroundItem(val key: String)

/** A plain colour tile; [color] is a colour resource id. */
class ColorItem(key: String, val color: Int) : BackgroundItem(key)

/** A tile showing a picture file. */
class FileItem(key: String, val file: File?) : BackgroundItem(key)

/** A tile showing a picture given by its content uri. */
class UriItem(key: String, private val uri: Uri) : BackgroundItem(key) {
    fun getFileUri(): Uri = uri
}
