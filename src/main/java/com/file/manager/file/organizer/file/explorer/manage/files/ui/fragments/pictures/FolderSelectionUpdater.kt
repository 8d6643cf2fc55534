package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

/**
 * Syncs every folder header for one date with whether the adapter holds a selected folder entry
 * for that date.
 */
internal class FolderSelectionUpdater(
    private val adapter: PicturesAndVideosAdapter,
    private val folderViews: List<FolderView>,
) : (String) -> Unit {
    override fun invoke(date: String) {
        // A folder header is checked when a selected entry with the same date exists
        val isSelected = adapter.folders.any { it.date == date && it.isSelected }
        for (folderView in folderViews) {
            if (folderView.date == date) {
                folderView.selected = isSelected
            }
        }
        // A full refresh, because several headers may change at once.
        adapter.notifyDataSetChanged()
    }
}
