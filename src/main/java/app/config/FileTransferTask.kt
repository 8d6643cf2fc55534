/*
 * Transfers each picked item into one folder on the calling thread and counts the successes. It
 * then asks the media scanner to index every path that changed and reports the count.
 */
package app.config

import android.app.Activity
import android.media.MediaScannerConnection
import app.model2.FileDirItem
import java.io.File

/**
 * Copies or moves files and folders into a folder with plain file operations, for paths the
 * activity's regular copy does not handle. Runs on the calling thread.
 */
class FileTransferTask(private val activity: Activity) {

    /**
     * Copies (or, with [isMove], moves) each of [items] into the folder [to]. An existing target
     * of the same name is replaced only with [override], otherwise the item is skipped. [callback]
     * gets the number of items transferred.
     */
    fun run(
        items: List<FileDirItem>,
        to: String,
        isMove: Boolean,
        override: Boolean,
        callback: (Int) -> Unit
    ) {
        var transferred = 0
        val changedPaths = ArrayList<String>()
        for (item in items) {
            val source = File(item.path)
            val target = File(to, source.name)
            // Missing sources, and items already inside the target folder, are skipped without
            // being counted.
            if (!source.exists() || target.absolutePath == source.absolutePath) continue
            if (target.exists()) {
                if (!override) continue
                // Reached only with override: the old target is removed first, so the copy starts
                // from nothing.
                target.deleteRecursively()
            }
            val done = try {
                // A move tries a rename first, and copies skip it because && short-circuits. A
                // failed rename falls back to copy plus delete, so a move counts only when
                // deleting the source also succeeds.
                if (isMove && source.renameTo(target)) {
                    true
                } else {
                    source.copyRecursively(target, override) && (!isMove || source.deleteRecursively())
                }
            } catch (e: Exception) {
                false
            }
            if (done) {
                transferred++
                changedPaths.add(target.absolutePath)
                if (isMove) changedPaths.add(source.absolutePath)
            }
        }
        // The media store learns of the new (and, for a move, the vanished) files.
        if (changedPaths.isNotEmpty()) {
            MediaScannerConnection.scanFile(activity.applicationContext, changedPaths.toTypedArray(), null, null)
        }
        // Called even when nothing was transferred; e.g. three items, one missing and one clashing
        // without override, give 1.
        callback(transferred)
    }
}
