/*
 * Moves a list of file paths to trash one at a time on a background coroutine, showing a progress
 * dialog and collecting a TrashEntity for each path that TrashManager reports as moved. onStart
 * shows the dialog, onBackground loops over the paths, updating the dialog's count and forwarding
 * progress, and onResult or onError dismisses the dialog, cancels the task and hands the outcome
 * to the callback. With the onDone constructor, results are also inserted through TrashUseCase on
 * the IO dispatcher before onDone runs. The dialog's stop action can deliver partial results.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash

import androidx.fragment.app.FragmentActivity
import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runWithActivity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateSafeTrashDescription
import app.config.MediaConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.java.KoinJavaComponent
import repository.TrashUseCase
import kotlinx.coroutines.withContext

/**
 * Takes a list of paths, reports progress as a Double paired with a file length, and returns the
 * collected trash entities.
 */
class MoveToTrashTask(context: BaseActivity, private val callback: TaskCallback?) :
    CoroutineAsyncTask<List<String>, Pair<Double, Long>, List<TrashEntity>>() {

    /**
     * For callers that only need to know when the move is done: the trash records are stored
     * here, then onDone runs.
     */
    constructor(context: BaseActivity, onDone: () -> Unit) : this(context, null) {
        // The callback is null in this form, so onDone is the only completion signal.
        this.onDone = onDone
    }

    private var onDone: (() -> Unit)? = null

    private val activity: FragmentActivity = context
    private val trashManager: TrashManager = TrashManager(context)
    private val oldPaths = ArrayList<String>()
    /**
     * Shared by the background loop and the dialog's stop action; it is cleared at the start of
     * each run.
     */
    private val trashEntities = ArrayList<TrashEntity>()
    private var operationDialog: OperationProgressDialog? = null

    override fun onError(exception: Throwable) {
        activity.runOnUiThread { dismissDialog() }
        cancel()
        callback?.onError(exception)
    }

    override fun onResult(result: List<TrashEntity>) {
        activity.runOnUiThread { dismissDialog() }
        cancel()
        callback?.onResult(result)
        // Records are inserted only when onDone is set, so callback-based callers get the list but
        // nothing is stored here.
        onDone?.let { done ->
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    KoinJavaComponent.get<TrashUseCase>(TrashUseCase::class.java).insertMultipleEntity(result)
                }
                done()
            }
        }
    }

    override fun onStart() {
        val mediaTypes = MediaConfig.mediaTypes
        // Stop handler: it dismisses the dialog and cancels the task, then passes on the partial
        // list only if it is non-empty.
        operationDialog = OperationProgressDialog(activity, "trash") {
            activity.runOnUiThread { dismissDialog() }
            cancel()
            // Deliver whatever was already moved before the user stopped the operation
            if (trashEntities.isNotEmpty()) {
                activity.runOnUiThread { dismissDialog() }
                cancel()
                callback?.onResult(trashEntities)
            }
        }
        operationDialog?.show()
        callback?.onStart()
    }

    override suspend fun onBackground(paths: List<String>): List<TrashEntity> {
        trashEntities.clear()

        if (paths.isEmpty()) {
            return trashEntities
        }

        paths.forEachIndexed { index, path ->
            if (isActive) {
                val file = File(path)
                withContext(Dispatchers.Main) {
                    // Shown as one-based, so the first of three paths displays as 1 of 3.
                    operationDialog?.updateSafeTrashDescription(index + 1, paths.size)
                }
                trashManager.trashData(path, { progress, _ ->
                    onProgress(Pair(progress, file.length()))
                }, { trashEntity ->
                    if (trashEntity != null) {
                        oldPaths.add(trashEntity.oldPath)
                        trashEntities.add(trashEntity)
                    }
                })
            }
        }

        return trashEntities
    }

    override fun onProgress(progress: Pair<Double, Long>) {
        callback?.onProgress(progress)
    }

    private fun dismissDialog() {
        activity.runWithActivity { operationDialog?.dismiss() }

    }
}
