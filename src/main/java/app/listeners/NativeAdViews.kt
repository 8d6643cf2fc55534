/*
 * Both functions hide a binding's root with GONE, so it takes no layout space; checkNotNull throws
 * IllegalStateException carrying message if root is null.
 */
package app.listeners

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Hides the native ad's slot (the loading placeholder) once the ad is shown or given up. The
 * message is the name of the root getter the call reads, kept for the null-check it came with.
 */
object NativeAdViews {
    fun bottomNativeGone(binding: ViewBinding, message: String) {
        checkNotNull(binding.root) { message }.visibility = View.GONE
    }

    /** The same step under the name the ad binder calls it by. */
    fun hideRoot(binding: ViewBinding, message: String) = bottomNativeGone(binding, message)
}
