/*
 * Handles the failure of one file in a Drive delete batch. The counter is a mutable Ref.IntRef
 * box, so every listener handed the same box adds to one count. When the count reaches list.size,
 * the fragment hides its progress, leaves selection mode and lists the folder again.
 */
package callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref

/**
 * A failed delete in a batch: it counts toward the batch like a finished one, and once every file
 * has been handled the progress goes away and the folder is listed again.
 */
class DeleteErrorListener(
    val counter: Ref.IntRef,
    val list: List<File>,
    val fragment: GoogleDriveFragment
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        counter.element++
        fragment.showToast("Error while deleting file $exception")
        // With 3 files, a failure that lifts the count from 2 to 3 runs the clean-up, while one
        // that lifts it from 0 to 1 only shows the toast. The test is ==, so the clean-up runs on
        // the exact last count only.
        if (counter.element == list.size) {
            fragment.hideProgress()
            fragment.adapter.exitSelectionMode()
            fragment.refreshFileList()
        }
    }
}
