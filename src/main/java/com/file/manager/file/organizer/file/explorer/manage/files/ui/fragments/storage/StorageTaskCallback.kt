/*
 * Receives task callbacks in one of two modes chosen by what: 0 expects target to be a
 * StorageAdapter, and any other value expects a DeviceStoragesFragment. Results are cast to a list
 * of MediaFileItem and passed to handleResult, which acts only in the fragment mode. On error,
 * mode 0 launches ButtonErrorCallback on the adapter's activity, and the other mode ends the
 * fragment's action mode and logs the error.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchTask
import app.model2.MediaFileItem
import tasks.TaskCallback

class StorageTaskCallback(
    private val what: Int,
    private val target: Any,
) : TaskCallback {
    override fun onStart() {
    }

    override fun onProgress(source: Any?) {
        // Both branches only cast; a source that is not a Pair throws.
        when (what) {
            0 -> {
                source as Pair<*, *>
            }
            else -> {
                source as Pair<*, *>
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        when (what) {
            // The cast is unchecked, so the element types are not verified here.
            0 -> handleResult(result as List<MediaFileItem>)
            else -> handleResult(result as List<MediaFileItem>)
        }
    }

    override fun onError(throwable: Throwable) {
        when (what) {
            0 -> launchTask((target as StorageAdapter).activity, ButtonErrorCallback(target))
            else -> {
                (target as DeviceStoragesFragment).adapter?.finishActMode()
                Log.d("DeviceStoragesFragment", "onError: " + throwable)
            }
        }
    }

    fun handleResult(result: List<MediaFileItem>) {
        when (what) {
            0 -> {}
            else -> {
                val fragment = target as DeviceStoragesFragment
                // The result is passed as a new ArrayList, then action mode ends and the fragment
                // refreshes, in that order.
                fragment.trashViewModel.updateItems(ArrayList(result))
                fragment.adapter?.finishActMode()
                fragment.onRefresh()
                Log.i("DeviceStoragesFragment", "onPostExecute: " + result)
            }
        }
    }
}
