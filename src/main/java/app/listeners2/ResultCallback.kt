/*
 * Delivers the outcome of a background task to the screen chosen by i, with result holding that
 * screen. onResult casts the data to a List and passes it to handleResult. Codes 0 and 1 post the
 * list to the doc or PDF viewer through TaskRunnable on the UI thread. Code 2 gives it to the
 * safe-folder fragment and any other code to the trash fragment; each then ends action mode and
 * refreshes the shared view model. onError shows a toast for the viewers and posts a task with
 * code 4 for the fragments.
 */
package app.listeners2

import app.worker.TaskRunnable
import safefolder.SafeFolderTask
import tasks.TaskCallback
import trash.TrashTask

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderDataFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashFragment

import app.listeners.AppUtils

import kotlin.Pair

class ResultCallback(
    val i: Int,
    val result: Any,
) : TaskCallback {

    override fun onResult(data: Any?) {
        // Data that is null or not a List throws here rather than being skipped.
        handleResult(data as List<*>)
    }

    fun handleResult(list: List<*>) {


        when (i) {
            0 -> {
                val activity = result as DocViewerActivity
                // The list is passed to TaskRunnable unchanged; only the thread and the target
                // activity are set here.
                activity.runOnUiThread(
                    TaskRunnable(
                        6,
                        activity,
                        list
                    )
                )

            }

            1 -> {
                val activity = result as PDFViewerActivity
                activity.runOnUiThread(
                    TaskRunnable(
                        7,
                        activity,
                        list
                    )
                )

            }

            // Unlike codes 0 and 1, this branch does not post to the UI thread, so it runs on
            // whichever thread calls onResult.
            2 -> {
                val safeFolderDataFragment = result as SafeFolderDataFragment
                // The element type is erased at run time, so a list holding other objects is not
                // rejected here; it fails later, when an element is used.
                val filesList = list as List<SafeFolderDataEntity>
                safeFolderDataFragment.safeFolderViewModel.updateFiles(filesList)
                safeFolderDataFragment.adapter.finishActMode()
                safeFolderDataFragment.diComponent.sharedViewModel().refresh()

            }

            else -> {
                val trashFilesDataFragment = result as TrashFragment
                val filesList = list as List<TrashEntity>
                AppUtils.logInt("onPostExecute: ", filesList.size, "TAG")
                trashFilesDataFragment.trashViewModel.updateFiles(filesList)

                trashFilesDataFragment.adapter.finishActMode()
                trashFilesDataFragment.diComponent.sharedViewModel().refresh()


            }
        }


    }

    override fun onProgress(update: Any?) {
        when (i) {
            0 -> {
                val progress = update as Pair<Int, Int>?

            }

            1 -> {
                val progress = update as Pair<Int, Int>?

            }

            2 -> {
                val progress = update as Pair<Int, Int>?

            }

            else -> {
                val progress = update as Pair<Int, Int>?

            }
        }
    }

    override fun onStart() {}

    override fun onError(e: Throwable) {
        when (i) {
            0 -> {
                val activity = result as DocViewerActivity
                // The file stays where it was; the viewer stays open and says so.
                activity.runOnUiThread {
                    // The toast runs inside runOnUiThread, because onError may be called from the
                    // task's thread.
                    showToast(0, activity, activity.getString(R.string.unknown_error))
                }

            }

            1 -> {
                val activity = result as PDFViewerActivity
                activity.runOnUiThread {
                    showToast(0, activity, activity.getString(R.string.unknown_error))
                }

            }

            2 -> {
                // When the fragment is no longer attached, activity is null and the error is
                // dropped without any message.
                val activity =
                    (result as SafeFolderDataFragment).activity
                        ?: return
                activity.runOnUiThread(
                    SafeFolderTask(result, 4)
                )

            }

            else -> {
                val activity2 =
                    (result as TrashFragment).activity ?: return
                // The fragment itself goes to TrashTask with code 4, matching the safe-folder
                // branch above.
                activity2.runOnUiThread(
                    TrashTask(result, 4)
                )

            }
        }
    }
}
