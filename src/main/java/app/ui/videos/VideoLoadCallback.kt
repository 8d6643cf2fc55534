/*
 * Handles the end of a background task for the videos screen. The result, a list of TrashEntity,
 * goes to the trash view model, and then the fragment's views are reset. Each entry's oldPath is
 * then published to the file view model in the same order.
 */
package app.ui.videos

import android.util.Log
import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment
import app.ui.videodocs.setPaths
import app.ui.videodocs.setItems

class VideoLoadCallback(
    val fragment: VideosFragment
) : TaskCallback {

    override fun onStart() {}

    // Progress updates carry no work here
    override fun onProgress(value: Any?) {
        val pair = value as Pair<*, *>
    }

    override fun onResult(result: Any?) {
        val list = result as List<*>
        Log.i("VideosFragmentLogs", "onPostExecute")
        val thiz = fragment
        thiz.getTrashViewModel().setItems(ArrayList(list))
        thiz.resetViewsAfterOperation()
        val fileViewModel = thiz.diComponent.getFileViewModel()
        val paths: MutableList<String?> = ArrayList<String?>(list.size)
        val iterator: Iterator<*> = list.iterator()
        while (iterator.hasNext()) {
            // An element that is not a TrashEntity throws ClassCastException here, after the items
            // were already set; a null oldPath stays in the list as a null entry.
            paths.add((iterator.next() as TrashEntity).oldPath)
        }
        fileViewModel.setPaths(paths)
    }

    /**
     * Errors are only logged, and views are not reset on this path.
     */
    override fun onError(e: Throwable) {
        Log.i("VideosFragmentLogs", "onError")
    }
}
