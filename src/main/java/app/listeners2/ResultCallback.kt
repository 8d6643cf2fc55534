package app.listeners2

import app.worker.TaskRunnable
import runnables.UiRunnable
import safefolder.SafeFolderTask
import tasks.TaskCallback
import trash.TrashTask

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

    override fun onPostExecute(data: Any?) {
        // Any non-List result, including null, throws here rather than being ignored.
        handleResult(data as List<*>)
    }

    fun handleResult(list: List<*>) {


        // The constructor's i selects the target type of result. 0 is the doc viewer, 1 the PDF
        // viewer, 2 the safe folder, and anything else the trash.
        when (i) {
            0 -> {
                val activity = result as DocViewerActivity
                // The task finishes off the main thread, so UI work is posted with runOnUiThread.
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

            2 -> {
                val safeFolderDataFragment = result as SafeFolderDataFragment
                // The cast is unchecked, so a wrong element type only fails later, when an element
                // is read.
                val filesList = list as List<FileOperations.Companion.FileModel>
                safeFolderDataFragment.safeFolderViewModel.updateFiles(filesList)
                // Action mode ends only after the view model holds the new list. Refreshing the
                // shared model last lets other screens see the final state.
                safeFolderDataFragment.adapter.finishActMode()
                safeFolderDataFragment.diComponent.sharedViewModel().refresh()

            }

            else -> {
                val trashFilesDataFragment = result as TrashFragment
                val filesList = list as List<FileOperations.Companion.FileModel>
                AppUtils.logInt("onPostExecute: ", filesList.size, "TAG")
                trashFilesDataFragment.trashViewModel.updateFiles(filesList)

                trashFilesDataFragment.adapter.finishActMode()
                trashFilesDataFragment.diComponent.sharedViewModel().refresh()


            }
        }


    }

    /**
     * Progress is cast but not used in any branch. A non-Pair update still throws
     * ClassCastException.
     */
    override fun onProgressUpdate(update: Any?) {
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

    override fun onPreExecute() {}

    override fun onError(e: Throwable) {
        when (i) {
            0 -> {
                val activity = result as DocViewerActivity
                activity.runOnUiThread(
                    UiRunnable(
                        21,
                        activity
                    )
                )

            }

            1 -> {
                val activity = result as PDFViewerActivity
                activity.runOnUiThread(
                    UiRunnable(
                        22,
                        activity
                    )
                )

            }

            2 -> {
                // A fragment that is detached has no activity, so the error is dropped rather than
                // crashing.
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
                activity2.runOnUiThread(
                    TrashTask(result, 4)
                )

            }
        }
    }
}
