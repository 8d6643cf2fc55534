/*
 * Runs once per successful Drive task in a delete batch. All tasks in the batch share one counter,
 * and when it reaches the batch size the listener reports success, hides progress, removes the
 * selected rows from the adapter's list and leaves selection mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref

internal class DeleteCompleteListener(val counter: Ref.IntRef, val list: List<File>, val fragment: GoogleDriveFragment) : (Void?) -> Unit {
    override fun invoke(result: Void?){
        counter.element++
        if(counter.element == list.size){
            fragment.showToast("All files deleted successfully")
            fragment.hideProgress()
            val adapter = fragment.adapter
            val currentList = adapter.currentList
            val updatedList = currentList.toMutableList()
            for(id in adapter.selectedList2){
                // Rows are matched to selected entries by the hash code of their file id, and
                // selected entries with no row are skipped.
                val index = updatedList.indexOfFirst { it.id.hashCode() == id }
                if(index != -1){
                    updatedList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            adapter.submitList(updatedList)
            // The deleted files leave the selection, which ends as after a failed batch.
            adapter.exitSelectionMode()
            adapter.notifyDataSetChanged()
        }
    }
}
