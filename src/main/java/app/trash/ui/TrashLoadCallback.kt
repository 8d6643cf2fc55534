/*
 * Applies the result of a background trash or safe-folder load to a TrashPreviewFragment, choosing
 * the target by mode: 0 feeds trashViewModel, any other value feeds safeFolderViewModel. Either
 * way the selection is cleared and the fragment goes back.
 */
package app.trash.ui

import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.preview.TrashPreviewFragment

class TrashLoadCallback(val fragment: TrashPreviewFragment, val mode: Int) : TaskCallback {
    override fun onResult(result: Any?) {
        // A null or non-List result throws ClassCastException here. onStart and onProgress ignore
        // their calls.
        showResult(result as List<*>)
    }

    override fun onStart() {
    }

    override fun onProgress(progress: Any?) {
    }

    @Suppress("UNCHECKED_CAST")
    fun showResult(result: List<*>) {
        when (mode) {
            0 -> {
                fragment.trashViewModel.updateFiles(result as List<TrashEntity>)
                fragment.updateSelection(null)
                fragment.onBackPressed()
            }
            else -> {
                fragment.safeFolderViewModel.updateFiles(result as List<SafeFolderDataEntity>)
                fragment.updateSelection(null)
                fragment.onBackPressed()
            }
        }
    }

    override fun onError(th: Throwable) {
        // A detached fragment has no activity, so the error is dropped without a toast.
        val activity = fragment.activity ?: return
        when (mode) {
            0 -> activity.runOnUiThread(TrashToastTask(fragment, 0))
            else -> activity.runOnUiThread(TrashToastTask(fragment, 1))
        }
    }
}
