package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.Metadata as FileItem

// Shows the sorted items in the fragment's adapter
class SortedFilesCallback(private val fragment: DropBoxFragment) : Function1<List<FileItem>, Unit> {
    /**
     * The items are submitted as given; fragment.files is not replaced, so later sorts start from
     * the original load again.
     */
    override fun invoke(items: List<FileItem>) {
        fragment.adapter.submitList(items)
    }
}
