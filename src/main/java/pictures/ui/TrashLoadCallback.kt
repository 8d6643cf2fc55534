/*
 * Receives the loaded trash entities and stores them in the trash view model. It also publishes
 * their old paths as trashed paths on the main view model and resets the fragment's views; start,
 * progress and error are ignored.
 */
package pictures.ui

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import tasks.TaskCallback

class TrashLoadCallback(private val fragment: PicturesFragment) : TaskCallback {
    override fun onResult(result: Any?) {
        // The result is cast unchecked to a list of TrashEntity, so a null or a value of another
        // type throws here.
        val mTrashList = result as List<TrashEntity>
        fragment.trashViewModel.setTrashList(ArrayList(mTrashList))
        fragment.diComponent.mainViewModel.setTrashedPaths(ArrayList(mTrashList.map { it.oldPath }))
        fragment.resetViews()

        fragment.diComponent.mainViewModel.setTrashedPaths(ArrayList(mTrashList.map { it.oldPath }))
    }

    override fun onStart() {
    }

    override fun onProgress(progress: Any?) {
    }

    override fun onError(error: Throwable) {

    }

}

/** The trash store takes the entities just moved there. */
fun TrashViewModel.setTrashList(list: List<TrashEntity>) = updateFiles(list)

/** The pictures screen's name for this callback. */
typealias TrashCallback = TrashLoadCallback
