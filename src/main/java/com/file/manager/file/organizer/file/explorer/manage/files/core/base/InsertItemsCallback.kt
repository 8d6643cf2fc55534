/*
 * Delivers an insert task's result to the owning fragment, with i choosing the target: 0 means
 * safe-folder entities and any other value means trash entities. The list, the optional completion
 * helper and the callback go to the matching finish method, and failures go to the matching error
 * method. Each call runs in a coroutine on the fragment's activity and is skipped when there is no
 * activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchCoroutine
import helpers.PlaybackHelper
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import tasks.TaskCallback

class InsertItemsCallback(
    val fragment: BaseFragment<*>,
    private val callback: (() -> Unit)?,
    private val completion: PlaybackHelper?,
    private val i: Int
) :
    TaskCallback {
    override fun onStart() {
    }

    override fun onResult(o: Any?) {
        // The result must be a List of the stored entities or the cast throws.
        o as List<*>; handleResult(o)
    }

    override fun onProgress(o: Any?) {
        o as Pair<ArrayList<String>, ArrayList<FileDirItem>>
    }

     /**
      * The element casts are unchecked, so a list holding the wrong entity type only fails later,
      * when the fragment reads an element as that type.
      */
     @Suppress("UNCHECKED_CAST")
     fun handleResult(o: List<*>) {

        when (i) {
            0 -> fragment.activity?.launchCoroutine {
                fragment.onInsertSafeFolderFinished(
                    completion, o as List<SafeFolderDataEntity>, callback
                )
            }

            else -> fragment.activity?.launchCoroutine {
                fragment.onInsertTrashFinished(
                    completion, o as List<TrashEntity>, callback
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        when (i) {
            0 -> fragment.activity?.launchCoroutine { fragment.notifyInsertSafeFolderError() }
            else -> fragment.activity?.launchCoroutine { fragment.notifyInsertTrashError() }
        }
    }
}
