/*
 * Makes one view visible: type 0 means the actions layout, and any other type means the preview
 * toolbar; it never hides either view.
 */
package photoviewer

import androidx.core.view.isVisible
import app.binding.PhotoViewFragmentBinding

class ShowViewRunnable(
    val binding: PhotoViewFragmentBinding,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) { 0 -> binding.actionsLayout.isVisible = true; else -> binding.previewToolbar.isVisible = true }
    }
}
