/*
 * Restores trash entries one at a time on a coroutine, showing a progress dialog and reporting
 * start, result and error to an optional callback. onPre creates the dialog before any background
 * work. onBackground picks a recovery path for each entry and gathers restored entities into a
 * shared results list. onResult and onError both dismiss the dialog and cancel the task.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.config.MediaConfig
import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isOnSdCard
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runOnUiSafely
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RestoreTrashTask(
    val context: FragmentActivity, val callback: TaskCallback?
) : CoroutineAsyncTask<List<TrashEntity>, Pair<Double, Long>, List<TrashEntity?>>() {
    private val trashManager = TrashManager(context)
    /**
     * Reused across runs: onBackground clears it first and returns this same list rather than a
     * copy.
     */
    private val results = arrayListOf<TrashEntity?>()

    private fun dismissDialog() {
        // Posting to the UI thread lets onResult and onError call this from whichever thread
        // delivers them.
        context.runOnUiThread {
            context.runOnUiSafely {
                recoverDialog?.dismiss()
            }
        }
    }

    private var recoverDialog: OperationProgressDialog? = null
    override fun onPre() {
        this.recoverDialog = OperationProgressDialog(
            context, "trash_recover", {
                // Cancelling from the dialog makes the isActive check at the top of the loop
                // return early with only the entries restored so far.
                cancel()
            })
        this.recoverDialog?.show()

        callback?.onStart()
    }

    override suspend fun onBackground(list: List<TrashEntity>): List<TrashEntity?> {
        results.clear()
        // Empty input returns the just-cleared list, so the result is empty.
        if (list.isNullOrEmpty()) {
            Log.d("RestoreTrashTask", "onBackground: list ${results.size}")
            return results
        }
        list.forEachIndexed { index, it ->
            if (!isActive) return@onBackground results

            withContext(Dispatchers.Main) {
                recoverDialog?.fileToRestore = list.size
                // The percent counts entries finished before this one. With 4 entries, index 1
                // shows "2/4" and 25, so this loop never shows 100.
                val percent = index * 100 / list.size
                recoverDialog?.updateTxt(
                    "${index + 1}/${list.size}", "${percent}${"%"}", percent
                )
            }
            val itemFile = File(it.oldPath)

            // Passed into the recoverFolder and recoverFile calls, which run on the IO dispatcher,
            // so the dialog's byte progress comes from there.
            val callbackProgress: (Double, Long) -> Unit = { current, total ->
                recoverDialog?.updateProgress(current, total)
            }

            // collects every entity that was restored
            val hasStorageCallback: suspend (TrashEntity) -> Unit = { trashEntity ->
                results.add(trashEntity)
            }

            // Only an exact "FOLDER" type takes the folder path. Null, empty or any other type is
            // restored as a file.
            if (it.type?.isNotEmpty() == true && it.type == "FOLDER") {
                // The callback-based SD card move is used only when safe trash is off and the old
                // path is on the SD card. Every other case uses the internal path.
                if (!MediaConfig.isSafeTrash() && context.isOnSdCard(itemFile)) {
                    // FOR RECOVER FROM SD CARD
                    // recoverData reports back on the main thread after the move, so the task
                    // waits for it before the entity is added.
                    suspendCoroutine<Unit> { cont ->
                        trashManager.recoverData(it, itemFile, true) { cont.resume(Unit) }
                    }
                    // The entity is added once recoverData's completion callback fires, whatever
                    // the move did.
                    hasStorageCallback(it)
                } else {
                    // FOR RECOVER FROM INTERNAL
                    withContext(Dispatchers.IO) {
                        // On this path the entity is added to results only if recoverFolder
                        // invokes hasStorageCallback.
                        trashManager.recoverFolder(
                            it, callbackProgress, hasStorageCallback)
                    }
                }
            } else {
                if (!MediaConfig.isSafeTrash() && context.isOnSdCard(itemFile)) {
                    // FOR RECOVER FROM SD CARD
                    suspendCoroutine<Unit> { cont ->
                        trashManager.recoverData(it, itemFile, false) { cont.resume(Unit) }
                    }
                    // As with folders, the file entity is recorded after the completion callback,
                    // without checking the outcome.
                    hasStorageCallback(it)
                } else {
                    // FOR RECOVER FROM INTERNAL
                    withContext(Dispatchers.IO) {
                        // On this path the entity is added to results only if recoverFile invokes
                        // hasStorageCallback.
                        trashManager.recoverFile(
                            it, callbackProgress, hasStorageCallback)
                    }
                }
            }
        }

        Log.d("RestoreTrashTask", "onBackground: list ${results.size}")
        return results
    }

    override fun onError(exception: Throwable) {
        dismissDialog()
        cancel()
        callback?.onError(exception)
    }

    override fun onResult(result: List<TrashEntity?>) {
        dismissDialog()
        cancel()
        Log.d("TAG", "onPost: ${result.size}")
        callback?.onResult(result)
    }

    override fun onProgress(progress: Pair<Double, Long>) {
        callback?.onProgress(progress)
    }
}
