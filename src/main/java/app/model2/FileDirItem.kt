package app.model2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentId
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentSize
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentUriString
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileSize
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isMediaStorePath
import cursors.getLong
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.util.Locale

open class FileDirItem(
    open var path: String,
    open var name: String = "",
    open val isDirectory: Boolean = false,
    open val children: Int = 0,
    open var size: Long = 0L,
    open val modified: Long = 0L,
    open var ext: String = "",
) : Comparable<FileDirItem> {
    /**
     * Always 0 here; it only shows up in toString.
     */
    val  mediaStoreId = 0L
    /**
     * A Glide key built from path, modified time and size, so a change to either value makes Glide
     * load the image again. When modified is 0 or 1, the file's own timestamp is used instead. For
     * example, "/a/b.jpg" with modified 0, a disk time of 500 and size 2048 gives
     * "/a/b.jpg-500-2048". A missing file reports 0 there.
     */
    val cacheKey: ObjectKey
        get() {
            var lastModified = modified

            if (lastModified <= 1L) {
                lastModified = File(path).lastModified()
            }

            return ObjectKey("$path-$lastModified-$size")
        }

    fun getItemSize(context: Context, includeHidden: Boolean): Long {
        return when {
            context.isDocumentPath(path) -> {
                val uri = Uri.parse(context.getDocumentUriString(path))
                context.getDocumentSize(uri, context.getDocumentId(path))
            }
            context.isMediaStorePath(path) -> {
                val documentSelected = context.getDocumentFile(path)

                if (documentSelected != null) {
                    // A folder is summed recursively through sizeOf, which honours includeHidden.
                    // A file returns its length. A path that resolves to no DocumentFile gives 0.
                    if (documentSelected.isDirectory()) documentSelected.sizeOf(includeHidden) else documentSelected.length()
                } else
                    0L
            }
            else -> {
                when {
                    // Opens the URI and counts every byte read in 8192-byte chunks. This reads the
                    // whole content, so the cost grows with the size.
                    path.startsWith("content://") -> {
                        try {
                            val inputStream = context.contentResolver.openInputStream(Uri.parse(path))
                            if (inputStream != null) {
                                // The stream is read to its end to count the full length, then closed.
                                inputStream.use { stream ->
                                    var total = 0L
                                    val buffer = ByteArray(8192)
                                    while (true) {
                                        val read = stream.read(buffer)
                                        if (read < 0) break
                                        total += read
                                    }
                                    // Returning from inside use closes the stream before the total
                                    // leaves the method.
                                    return total
                                }
                            }
                        } catch (e: Exception) {
                            // The stream could not be opened, so ask the provider for the size instead
                            val uri = Uri.parse(path)
                            // If opening or reading failed, the provider is asked for its SIZE
                            // column instead. A failure here is swallowed as well.
                            try {
                                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)?.use { cursor ->
                                    if (cursor.moveToFirst()) {
                                        return cursor.getLong(MediaStore.MediaColumns.SIZE)
                                    }
                                }
                            } catch (e: Exception) { }
                        }

                        // Reached when openInputStream gave null, when the cursor had no first
                        // row, or when both attempts threw.
                        0L
                    }
                    else -> getFileSize(File(path), includeHidden)
                }
            }
        }
    }

    /**
     * Preference: an explicit ext, then the name for directories, then the file name: the text after
     * the last '/' in the path.
     */
    val displayName: String
        get() = if (ext.isNotEmpty()) ext else if (isDirectory) name else path.substringAfterLast('/')

    /**
     * Any folder sorts before any file. Two items of the same kind are compared by displayName
     * lowercased in the default locale. For example, folder "Zeta" comes before file "alpha.txt",
     * and "a.txt" comes before "B.txt".
     */
    override fun compareTo(other: FileDirItem): Int {
        return if (isDirectory && !other.isDirectory) {
            -1
        } else if (!isDirectory && other.isDirectory) {
            1
        } else {
            displayName.lowercase(Locale.getDefault()).compareTo(other.displayName.lowercase(Locale.getDefault()))
        }
    }
    override fun toString() = "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size, modified=$modified, mediaStoreId=$mediaStoreId)"

}

/**
 * The size of a document folder: the sum of its files' sizes, going into sub-folders; entries whose
 * names start with a dot count only when [includeHidden].
 */
private fun androidx.documentfile.provider.DocumentFile.sizeOf(includeHidden: Boolean): Long =
    listFiles().sumOf { child ->
        when {
            // A null name never counts as hidden, because null == true is false. A hidden folder
            // is skipped together with everything inside it.
            !includeHidden && child.name?.startsWith(".") == true -> 0L
            child.isDirectory -> child.sizeOf(includeHidden)
            else -> child.length()
        }
    }
