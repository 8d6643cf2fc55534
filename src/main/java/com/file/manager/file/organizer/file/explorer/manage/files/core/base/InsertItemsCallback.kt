package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchCoroutine
import helpers.PlaybackHelper
import app.model2.FileDirItem
import tasks.TaskCallback

/**
 * Relays results of inserting items; i is 0 for the safe folder, any other value for trash.
 */
class InsertItemsCallback(
    val fragment: BaseFragment,
    private val callback: () -> Unit,
    private val completion: PlaybackHelper,
    private val i: Int
) :
    TaskCallback {
    override fun onStart() {
    }

    override fun onResult(o: Any) {
        // The result must be a List of FileDirItem or the cast throws.
        o as List<FileDirItem>; handleResult(o)
    }

    override fun onUpdate(o: Any) {
        // Only validates the update type; progress is otherwise ignored.
        o as Pair<ArrayList<String>, ArrayList<FileDirItem>>
    }

     fun handleResult(o: List<FileDirItem>) {

        // Any non-zero i goes to the trash handlers, not just 1.
        when (i) {
            0 -> fragment.activity?.launchCoroutine {
                fragment.insertSafeFolderPostExecute(
                    fragment, completion, o, callback
                )
            }

            else -> fragment.activity?.launchCoroutine {
                fragment.insertTrashPostExecute(
                    fragment, completion, o, callback
                )
            }
        }
    }

    /**
     * Error handling mirrors the result split; nothing runs when the fragment has no activity.
     */
    override fun onError(e: Throwable) {
        when (i) {
            0 -> fragment.activity?.launchCoroutine { fragment.insertSafeFolderError(fragment) }
            else -> fragment.activity?.launchCoroutine { fragment.insertTrashError(fragment) }
        }
    }
}
