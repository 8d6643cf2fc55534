/*
 * Restores safe-folder entries to their original paths in the background while a cancellable
 * progress dialog is shown. onPre opens the dialog and signals onStart, and onBackground moves
 * each entry back. Then onResult or onError closes the dialog, calls cancel() and forwards the
 * outcome to the callback. Each item is either copied back with plain file I/O, or handed to
 * SafeFolderManager.recoverData and awaited. The entries moved back are collected in a shared
 * list, which becomes the result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isOnSdCard
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runOnUi
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import app.config.MediaConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import tasks.TaskCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.listeners.AppUtils

class SafeFolderRestoreTask(private val context: FragmentActivity,private val callback : TaskCallback?=null) :
    CoroutineAsyncTask<Any?, Any?, Any>() {

    private var progressDialog: OperationProgressDialog? = null
    private val manager = SafeFolderManager(context)
    /**
     * This list is reused across runs and cleared at the start of recoverAll, so it holds only the
     * current run's restored entries.
     */
    private val list = ArrayList<Any>()

    override fun onPre() {
        MediaConfig.getPaths()
        progressDialog = OperationProgressDialog(context, "safe_recover") { cancel() }
        progressDialog?.show()
        callback?.onStart()
    }

    override suspend fun onBackground(args: Any?): Any {
        // args must be a list of SafeFolderDataEntity.
        val list = args as List<SafeFolderDataEntity>
        return recoverAll(list)
    }

    private suspend fun recoverAll(files: List<SafeFolderDataEntity>): ArrayList<Any> {

        list.clear()

        if (files.isEmpty()) {
            AppUtils.logInt("onBackground: list ", list.size, "RestoreTrashTask")
            return list

        } else {
            // forEachIndexed is inline, so the return in its else branch exits recoverAll. Once
            // the scope is no longer active, the remaining items are skipped and only the entries
            // restored so far are returned.
            files.forEachIndexed { index, item ->
                if (this@SafeFolderRestoreTask.isActive) {

                    withContext(Dispatchers.Main) {
                        // Sends the entry's original path and its zero-based position before its
                        // move starts; for example, the third entry sends (oldPath, 2).
                        onProgress(Pair(files[index].oldPath, index))
                    }

                    val file = File(item.oldPath)

                    val isDirectory =
                        if (item.type == "FOLDER") true else false

                    // Byte-level progress from copyFile is discarded, so only the per-item pair
                    // reaches the callback.
                    val onProgress =
                        { recovered: Double, estimate: Long ->
                        }

                    // An entry is recorded only after its move has finished, so an exception ends
                    // the run before that entry is added.
                    val onCompleted: suspend (SafeFolderDataEntity) -> Unit = { data ->
                        list.add(data)
                    }

                    // SD card paths without document tree access are restored through the storage framework
                    val usingSafStorage =
                        !MediaConfig.usesDocumentTree() && isOnSdCard(
                            manager.context,
                            file
                        )

                    if (isDirectory) {
                        if (usingSafStorage) {
                            // recoverData reports back on the main thread after the move, so the
                            // task waits for it before the item is completed.
                            suspendCoroutine<Unit> { cont ->
                                manager.recoverData(item, file, true) { cont.resume(Unit) }
                            }
                            onCompleted(item)
                        } else {
                            withContext(Dispatchers.IO) {
                                // newPath holds the hidden copy. Its files are rebuilt under the
                                // original folder path with the same relative layout, and the
                                // hidden tree is deleted only after every copy has returned.
                                val source = File(item.newPath)
                                source.walkTopDown().filter { it.isFile }.forEach { child ->
                                    val target = File(file, child.relativeTo(source).path)
                                    target.parentFile?.mkdirs()
                                    manager.copyFile(child, target, onProgress)
                                }
                                source.deleteRecursively()
                                onCompleted(item)
                            }
                        }
                    } else {
                        if (usingSafStorage) {
                            suspendCoroutine<Unit> { cont ->
                                manager.recoverData(item, file, false) { cont.resume(Unit) }
                            }
                            onCompleted(item)
                        } else {
                            withContext(Dispatchers.IO) {
                                val source = File(item.newPath)
                                // Creates any missing original parent folders so that copyFile can
                                // open its output at oldPath.
                                file.parentFile?.mkdirs()
                                manager.copyFile(source, file, onProgress)
                                source.delete()
                                onCompleted(item)
                            }
                        }
                    }
                } else {
                    return list
                }
            }
        }
        AppUtils.logInt("onBackground: list ", list.size, "RestoreTrashTask")
        return list
    }

    override fun onResult(result: Any) {
        // Closes the dialog through the UI thread, then cancels the task and passes the restored
        // entries to the callback.
        context.runOnUiThread { dismissDialog(this) }
        cancel()
        callback?.onResult(result)
    }

    override fun onError(t: Throwable) {
        context.runOnUiThread { dismissDialog(this) }
        cancel()
        callback?.onError(t)
    }

    override fun onProgress(args: Any?){

        // The payload is the pair built in recoverAll; its Int index satisfies the Number type.
        callback?.onProgress(args as Pair<String, Number>)
    }


    companion object {
        fun dismissDialog(fileTask: SafeFolderRestoreTask) {
            // Goes through the task's own activity, so it can be called from any thread that holds
            // the task.
            runOnUi(fileTask.context) { fileTask.progressDialog?.dismiss() }
        }
    }

}
