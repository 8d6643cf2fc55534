/*
 * A Runnable to run after the list differ commits. kind picks the work, but the when has only an
 * else branch, so every kind treats target as a DeviceStoragesFragment.
 */
package callbacks

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment

/**
 * Runs once the list differ has committed a new list; kind 1 updates [DeviceStoragesFragment]'s
 * empty state from the list now shown.
 */
class DiffCommitTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // A target of any other type throws ClassCastException here.
                val fragment = target as DeviceStoragesFragment
                // The view may be gone by the time the differ commits.
                if (fragment.view == null) return
                // A null adapter makes currentList null, which isNullOrEmpty counts as empty, so
                // d_2.e then gets true along with the empty-state root.
                d_2.e(fragment.binding.emptyStateBinding.root, fragment.adapter?.currentList.isNullOrEmpty())
            }
        }
    }
}
