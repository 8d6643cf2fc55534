/*
 * A Runnable the downloads screen runs when its native ad finishes loading or fails. It updates
 * the ad area and nothing else.
 */
package listeners

import app.listeners.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download.DownloadFragment
import app.ui.videodocs.show

/**
 * Updates the downloads screen's native ad area on the UI thread: mode 0 (no ad) only hides the
 * loading placeholder; any other mode also shows the loaded ad, when there is one.
 */
class ActivityRunnable(private val fragment: DownloadFragment, private val mode: Int) : Runnable {
    override fun run() {
        val binding = fragment.binding
        // This call handles the shimmer placeholder in every mode.
        AppUtils.applyLayoutBinding(binding.shimmerLayout, "getRoot(...)")
        if (mode != 0) {
            // The ad shows only if the fragment still holds one; a null ad leaves the native
            // layout untouched.
            fragment.nativeAd?.show(binding.layoutNative)
        }
    }
}
