/*
 * Routes a decompression task's outcome to a fragment, choosing by i. With 0 it calls the base
 * fragment's finish or error handler. Any other value treats the fragment as a StorageBaseClass,
 * which refreshes and receives the result string, or shows a failure toast. Each handler runs in a
 * coroutine on the fragment's activity and is dropped when that activity is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchCoroutine
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import app.model2.FileDirItem
import tasks.TaskCallback

class DecompressResultCallback(val fragment: BaseFragment<*>, private val i: Int) :
    TaskCallback {
    override fun onStart() {
    }

    override fun onResult(o: Any?) {
        o as String
        handleResult(o)
    }


    override fun onProgress(o: Any?) {
        o as List<FileDirItem>
    }

    fun handleResult(o:String) {

        when (i) {
            0 -> fragment.activity?.launchCoroutine { fragment.onDecompressFinished() }
            else -> {
                // A non-zero i paired with a fragment that is not a StorageBaseClass throws
                // ClassCastException here.
                fragment as StorageBaseClass<*>
                Log.d("StorageBaseClass", "onPostExecute: " + o)
                fragment.activity?.launchCoroutine {
                    fragment.onRefresh()
                    fragment.onDecompressed(o)
                }
            }
        }
    }

    override fun onError(e: Throwable) {

        when (i) {
            0 -> fragment.activity?.launchCoroutine { fragment.notifyDecompressError() }
            else -> {
                fragment as StorageBaseClass<*>
                fragment.activity?.launchCoroutine {
                    fragment.activity?.let {
                        showToast(
                            0,
                            it,
                            "Failed to decompress file"
                        )
                    }

                }
            }
        }

    }

}
