/*
 * Writes the adapter's selected items into a zip archive at the given destination. Storage access
 * is checked first, then write access. The selected paths are copied on the calling thread, and
 * compressPaths runs through MediaConfig.runInBackground. Each selected path is walked depth-first
 * with a LinkedList used as a stack. Folder entries end in "/", and every entry is named relative
 * to the selected item's parent folder. On success the UI thread shows a toast, refreshes and ends
 * action mode; otherwise a failure toast is shown.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.getFilenameFromPath
import com.bumptech.glide.getParentPath
import com.bumptech.glide.relativizeWith
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createOutputStream
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDirectory
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isTreeUri
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchOnUi
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openInputStream
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showExceptionToast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastResWithDuration
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.walkDocumentTree
import java.io.File
import java.util.LinkedList
import app.config.MediaConfig
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters

class CompressSelectionCallback(
    private val adapter: StorageAdapter,
    private val sourcePath: String,
) : (String) -> Unit {

    override fun invoke(destination: String) {
        // Write access is requested only after storage access is granted; a denial at either step
        // ends the action without a message.
        adapter.activity.handleStorageAccess(sourcePath) { granted ->
            if (granted) {
                adapter.activity.requestWriteAccess(sourcePath) { writeGranted ->
                    if (writeGranted) {
                        showToastResWithDuration(adapter.activity, R.string.compressing, 0)
                        // The paths are copied before the background work starts, so later
                        // selection changes do not affect what is compressed.
                        val mediaFileItems = adapter.getSelectedItems()
                        val paths = ArrayList<String>(mediaFileItems.size)
                        for (mediaFileItem in mediaFileItems) {
                            paths.add(mediaFileItem.path)
                        }
                        MediaConfig.runInBackground {
                            compressPaths(adapter, paths, destination)
                        }
                    }
                }
            }
        }
    }

    private fun compressPaths(adapter: StorageAdapter, paths: List<String>, destination: String) {
        val context = adapter.activity
        var success = false
        // One stack is shared by all selected paths; the while loop empties it before the next
        // path is pushed.
        val foldersToVisit = LinkedList<String>()
        // If no stream is returned, success stays false and the failure toast is shown.
        val fos = context.createOutputStream(destination, "application/zip", null)
        if (fos != null) {
            // The null password means entries are written without encryption, and use closes the
            // zip stream when writing ends or fails.
            ZipOutputStream(fos, null as CharArray?).use { out ->
                try {
                    for (path in paths) {
                        var relativePath: String? = null
                        // Example: for /storage/emulated/0/Docs/a.txt the base is
                        // "/storage/emulated/0/Docs/", so the entry is "a.txt". A selected folder
                        // Docs/Sub yields "Sub/" and then "Sub/x.txt".
                        val baseFolder = path.getParentPath() + "/"
                        foldersToVisit.push(path)
                        // The selected folder's own entry is written here, because the walk below
                        // emits only its children.
                        if (context.isDirectory(path)) {
                            val folderName = path.getFilenameFromPath() + "/"
                            relativePath = folderName
                            val zipEntry = ZipParameters()
                            zipEntry.fileNameInZip = folderName
                            out.putNextEntry(zipEntry)
                        }
                        // pop takes the most recently pushed folder, so each subfolder is finished
                        // before its siblings, which makes the traversal depth-first.
                        while (foldersToVisit.isNotEmpty()) {
                            val path2 = foldersToVisit.pop()
                            if (context.isDirectory(path2)) {
                                if (context.isTreeUri(path2)) {
                                    // Tree URIs cannot be listed through File, so their children
                                    // come from walkDocumentTree and are handled in this callback.
                                    walkDocumentTree(context, path2, true, true) { files ->
                                        for (documentFile in files) {
                                            val relative = documentFile.path.relativizeWith(baseFolder)
                                            relativePath = relative
                                            if (context.isDirectory(documentFile.path)) {
                                                foldersToVisit.push(documentFile.path)
                                                // Trimming and then appending "/" leaves exactly one
                                                // trailing slash, which is how the zip marks an
                                                // entry as a directory.
                                                val folderPath = relative.trimEnd('/') + "/"
                                                relativePath = folderPath
                                                out.putNextEntry(StorageAdapter.createZipParameters(null, folderPath))
                                            } else {
                                                out.putNextEntry(StorageAdapter.createZipParameters(null, relative))
                                                // A null stream throws here; the catch below turns
                                                // it into a failed compression.
                                                val docInput = context.openInputStream(documentFile.path)!!
                                                docInput.use { it.copyTo(out) }
                                                out.closeEntry()
                                            }
                                        }
                                    }
                                } else {
                                    // listFiles returns null for an unreadable directory, and the
                                    // resulting exception fails the whole archive.
                                    val children = File(path2).listFiles()!!
                                    for (file in children) {
                                        val relative = file.path.relativizeWith(baseFolder)
                                        relativePath = relative
                                        if (context.isDirectory(file.absolutePath)) {
                                            foldersToVisit.push(file.absolutePath)
                                            val folderPath = relative.trimEnd('/') + "/"
                                            relativePath = folderPath
                                            out.putNextEntry(StorageAdapter.createZipParameters(null, folderPath))
                                        } else {
                                            out.putNextEntry(StorageAdapter.createZipParameters(null, relative))
                                            val fileInput = context.openInputStream(file.path)!!
                                            fileInput.use { it.copyTo(out) }
                                            out.closeEntry()
                                        }
                                    }
                                }
                            } else {
                                // Only a selected file reaches this branch, because child files
                                // are written in place and only child folders are pushed.
                                val name = if (baseFolder == path) {
                                    path.getFilenameFromPath()
                                } else {
                                    path2.relativizeWith(baseFolder)
                                }
                                relativePath = name
                                out.putNextEntry(StorageAdapter.createZipParameters(null, name))
                                val fileInput = context.openInputStream(path2)!!
                                fileInput.use { it.copyTo(out) }
                                out.closeEntry()
                            }
                        }
                    }
                    // success is set only after every path has been written without an exception.
                    success = true
                } catch (e: Exception) {
                    context.showExceptionToast(e)
                }
            }
        }
        // The success toast, refresh and finishActMode are posted to the UI thread; the failure
        // branch covers both a missing output stream and any caught exception.
        if (success) {
            context.launchOnUi {
                showToastResWithDuration(adapter.activity, R.string.compression_successful, 0)
                adapter.selectionListener?.onRefresh()
                adapter.finishActMode()
            }
        } else {
            showToastResWithDuration(context, R.string.compressing_failed, 0)
        }
    }
}
