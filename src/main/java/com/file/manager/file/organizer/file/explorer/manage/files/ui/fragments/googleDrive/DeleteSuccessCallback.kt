/*
 * Reacts to a finished Drive delete by telling the user, refreshing, and removing the row at
 * position from the adapter.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

class DeleteSuccessCallback(private val fragment: GoogleDriveFragment, private val position: Int) :
    Function1<Void?, Unit> {
    override fun invoke(p1: Void?) = run {
        fragment.showToast("File deleted successfully")
        fragment.refreshFileList()
        // currentList is read-only, so a mutable copy is edited and resubmitted; removeAt throws
        // if position is out of range.
        val mutableList = fragment.adapter.currentList.toMutableList()
        mutableList.removeAt(position)
        fragment.adapter.submitList(mutableList)
    }

}
