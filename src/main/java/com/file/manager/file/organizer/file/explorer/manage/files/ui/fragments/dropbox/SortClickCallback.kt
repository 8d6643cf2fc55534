/*
 * Sorts the fragment's loaded files by an order index: invoke passes them to the view model's
 * sortDropboxItems, and SortedFilesCallback then submits the sorted list to the adapter.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

// Sorts the fragment's current items by the selected order
class SortClickCallback(private val fragment: DropBoxFragment) : Function1<Any, Unit> {
    override fun invoke(orderIndex: Any) {
        val viewModel = fragment.diComponent.dropBoxViewModel

        val files = fragment.files
        val sortedCallback = SortedFilesCallback(fragment)

        // The argument must be an Int, or the cast throws.
        viewModel.sortDropboxItems(files, orderIndex as Int, sortedCallback)
    }
}
