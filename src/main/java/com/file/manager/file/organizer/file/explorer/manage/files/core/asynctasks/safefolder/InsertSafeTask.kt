/*
 * Moves each given path into the safe folder in order while a progress dialog shows the current
 * item number. onStart has to run before onBackground, because the background loop writes to the
 * dialog it creates. Each entity that SafeFolderManager hands back is kept in one shared list.
 * That list is the background result, and it is also what the dialog's close action passes to
 * onResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runOnActivity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateSafeTrashDescription
import tasks.TaskCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

class InsertSafeTask(
    private val context: MainActivity,
    private val callback: TaskCallback?
) : CoroutineAsyncTask<List<String>, Pair<Double, Long>, List<SafeFolderDataEntity>>() {
    private val copier = SafeFolderManager(context)

    /**
     * Holds the original path of every kept entity. The field is reached through
     * this@InsertSafeTask because the onBackground parameter has the same name.
     */
    private val paths = arrayListOf<String>()
    private val entities = arrayListOf<SafeFolderDataEntity>()

    var progressDialog: OperationProgressDialog? = null

    private fun dismissDialog() {
        // The dismiss is posted to the UI thread so the error and result paths can call it from
        // any thread.
        context.runOnUiThread {
            context.runOnActivity { progressDialog?.dismiss() }
        }
    }

    override fun onError(exception: Throwable) {
        dismissDialog()
        cancel()
        callback?.onError(exception)
    }

    override fun onResult(result: List<SafeFolderDataEntity>) {
        dismissDialog()
        cancel()
        callback?.onResult(result)
    }

    override fun onStart() {
        progressDialog = OperationProgressDialog(context, "safe_folder") {
            dismissDialog()
            cancel()

            // Hand over whatever was already moved before the dialog was closed
            if (entities.isNotEmpty()) {
                // Closing the dialog cancels the task, so this call is what delivers the items
                // already moved; if none were moved, the callback gets no result.
                onResult(entities)
            }
        }.apply {
            show()
        }

        callback?.onStart()
    }

    override suspend fun onBackground(paths: List<String>): List<SafeFolderDataEntity> {
        entities.clear()

        // Empty input returns the cleared list without updating the dialog.
        if (paths.isEmpty()) {
            return entities
        }

        paths.forEachIndexed { index, path ->
            if (isActive) {
                val file = File(path)

                /*Progress Update*/
                val currentIndex = index + 1
                withContext(Dispatchers.Main) {
                    progressDialog?.updateSafeTrashDescription(currentIndex, paths.size)
                }

                copier.hideData(
                    path = path,
                    onProgress = { progress, total ->
                        updateProgress(Pair(progress, file.length()))
                    },
                    onComplete = { entity ->
                        if (isActive) {
                            this@InsertSafeTask.paths.add(entity.oldPath)
                            this@InsertSafeTask.entities.add(entity)
                        }
                    }
                )
            }
        }

        return entities
    }

    private fun updateProgress(progress: Pair<Double, Long>) {
        callback?.onProgress(progress)
    }
}
