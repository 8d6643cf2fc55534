/*
 * Makes a view visible only when alpha is exactly 1f and hides it otherwise; type 0 means the
 * actions layout, and any other type means the preview toolbar.
 */
package photoviewer

import androidx.core.view.isVisible
import app.binding.PhotoViewFragmentBinding

class AlphaVisibilityRunnable(
    val alpha: Float,
    val binding: PhotoViewFragmentBinding,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> binding.actionsLayout.isVisible = (alpha == 1f)
            else -> binding.previewToolbar.isVisible = (alpha == 1f)
        }
    }
}
