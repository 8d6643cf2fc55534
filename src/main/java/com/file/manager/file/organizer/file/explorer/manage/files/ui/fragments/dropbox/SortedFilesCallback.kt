package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.Metadata

// Shows the sorted items in the fragment's adapter
class SortedFilesCallback(private val fragment: DropBoxFragment) : Function1<List<Metadata>, Unit> {
    /**
     * The items are submitted as given; fragment.allItems is not replaced, so later sorts start from
     * the original load again.
     */
    override fun invoke(items: List<Metadata>) {
        fragment.adapter.submitList(items)
    }
}
