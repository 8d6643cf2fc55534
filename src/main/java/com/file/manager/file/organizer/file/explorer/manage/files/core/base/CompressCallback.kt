/*
 * Relays a compression task's outcome to the owning fragment. Success and failure each run the
 * fragment's matching handler in a coroutine on its activity, and are skipped entirely when the
 * fragment has no activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchCoroutine
import app.model2.FileDirItem
import tasks.TaskCallback

class CompressCallback(val fragment: BaseFragment<*>, private val callback: (() -> Unit)?) :
    TaskCallback {
    override fun onStart() {

    }

    override fun onResult(o: Any?) {
        // A result that is not a String throws ClassCastException before the fragment is told.
        o as String
        fragment.activity?.launchCoroutine { fragment.onCompressFinished(callback) }
    }

    override fun onProgress(o: Any?) {
        o as List<FileDirItem>?
    }

    override fun onError(e: Throwable) {

        fragment.activity?.launchCoroutine { fragment.notifyCompressError() }
    }

}
