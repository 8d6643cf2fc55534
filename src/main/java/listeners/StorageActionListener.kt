package listeners

import app.model2.MediaFileItem

/**
 * What a file list (StorageBaseAdapter and its subclasses) reports to the screen hosting it.
 * BaseFragment implements it; every member has an empty default, so a screen overrides only what
 * it handles.
 */
interface StorageActionListener {

    /** An item was renamed from [oldPath] to [newPath]. */
    fun showMessage(oldPath: String, newPath: String) {}

    /** Selection (action) mode ended. */
    fun onCancelled() {}

    /** Selection (action) mode started. */
    fun onDetached() {}

    /** The item at [position] is to be moved to the trash. */
    fun onProgress(position: Int) {}

    /** The item at [position] was deleted for good. */
    fun onItemDelete(position: Int) {}

    /** A copy ([isCopy]) or move destination was chosen; [tag] names it (INTERNAL_STORAGE ...). */
    fun onTagChanged(tag: String, isCopy: Boolean) {}

    /** [item] at [position] is to be moved to the safe folder. */
    fun onItemClicked(position: Int, item: MediaFileItem) {}

    /** The favourite state of [paths] is to be toggled. */
    fun onPathsSelected(paths: List<MediaFileItem>) {}

    /** [paths] (all favourites) are to leave the favourites: by default the same toggle. */
    fun onRemoveFromFavorite(paths: List<MediaFileItem>) = onPathsSelected(paths)

    /** The selection (or the item at [position]) is to be compressed. */
    fun onPageChanged(position: Int) {}

    /** The list changed on disk and is to be reloaded. */
    fun onRefresh() {}

    /** No safe-folder lock is set up yet: the screen leads to setting one. */
    fun onDismissed() {}

    /** A copy or move into this screen finished. */
    fun onFinished() {}

    /** The number of selected items changed. */
    fun onSelectionChanged(count: Int) {}
}
