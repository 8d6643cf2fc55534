package app.albums

import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album.AlbumItemsFragment

/**
 * Moving the album's picked items to the trash reports here. Only success is handled: the
 * selection is cleared; start, progress and errors are ignored.
 */
class AlbumItemsCallback(val fragment: AlbumItemsFragment)  :
    TaskCallback {
    override fun onStart() {
    }

    override fun onResult(result: Any?) {
            fragment.resetViewsOnOperationPerformed()
    }

    override fun onProgress(progress: Any?) {
    }

    override fun onError(error: Throwable) {
    }
}
