package app.albums

import app.tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album.AlbumItemsFragment

/**
 * Only success is handled; start, progress and errors are ignored.
 */
class AlbumItemsCallback(val fragment: AlbumItemsFragment)  :
    TaskCallback {
    override fun onStart() {
    }

    override fun onSuccess(result: Any) {
            // The result must be a List, or the cast throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val items = result as List<Nothing>
            // Copied into a new ArrayList before handing it to the adapter.
            fragment.itemsAdapter.setItems(ArrayList(items))
            fragment.onItemsLoaded()
    }

    override fun onProgress(result: Any) {
    }

    override fun onError(error: Throwable) {
    }
}
