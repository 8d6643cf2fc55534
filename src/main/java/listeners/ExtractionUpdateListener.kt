/*
 * Connects the archiver's extraction callback to a DecompressFileTask. Each update type is turned
 * into the list form that handleMessage takes. The hand-off is posted to the task's activity, so
 * the task and its dialogs are only touched on the UI thread.
 */
package listeners

import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressFileTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressOnExtractionUpdateAction
import com.mg.zeearchiver.impls.ExtractCallbackImpl

/**
 * Receives the archiver's updates during an extraction and hands them to the task on the UI
 * thread, in the task's message form: a file name, "-P" for progress, "-E" for an error. A
 * password request opens the password dialog.
 */
class ExtractionUpdateListener(private val task: DecompressFileTask) : (ExtractCallbackImpl.Update) -> Unit {
    /**
     * The update object is read inside each posted block, so its values are the ones the archiver
     * passed in with this call.
     */
    override fun invoke(update: ExtractCallbackImpl.Update) {
        val activity = task.context
        when (update.updateType) {
            ExtractCallbackImpl.UpdateType.UPDATE_TYPE_PROGRESS_PERCENTAGE -> activity.runOnUiThread {
                // The byte counts are stored before the "-P" message so that handleMessage reads
                // the new values. The second element is left empty.
                task.completed = update.curBytes
                task.total = update.totalBytes
                task.handleMessage(mutableListOf("-P", ""))
            }

            ExtractCallbackImpl.UpdateType.UPDATE_TYPE_CURRENT_FILE -> activity.runOnUiThread {
                // A missing path becomes an empty name rather than a null element.
                task.handleMessage(mutableListOf(update.currentFilePath.orEmpty()))
            }

            ExtractCallbackImpl.UpdateType.UPDATE_TYPE_ERROR -> activity.runOnUiThread {
                // A missing error text is sent as an empty string after "-E".
                task.handleMessage(mutableListOf("-E", update.errorMsg.orEmpty()))
            }

            ExtractCallbackImpl.UpdateType.UPDATE_TYPE_PASSWORD_REQUIRED -> activity.runOnUiThread {
                // The password dialog is built from the task's action with the activity as its
                // host.
                DecompressOnExtractionUpdateAction(task).invoke(activity)
            }
        }
    }
}
