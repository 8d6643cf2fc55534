/*
 * A Glide request listener that only adds a fade-in. Both callbacks return false, so Glide still
 * places the image or runs its error handling.
 */
package imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Fades a freshly loaded image in; an image from the memory cache shows at once. Glide still sets
 * the image itself.
 */
class FadeListener : RequestListener<Drawable> {

    /**
     * Returning false leaves the failure to Glide, which goes on to any error placeholder the
     * request set.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Memory-cache hits skip the fade so they appear at once. Targets that are not image views
        // have no view to fade.
        if (dataSource != DataSource.MEMORY_CACHE && target is ImageViewTarget<*>) {
            val view = target.view
            // The view starts fully transparent, and over FADE_MS it animates back to opaque.
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(FADE_MS).start()
        }
        return false
    }

    companion object {
        const val FADE_MS = 300L
    }
}
