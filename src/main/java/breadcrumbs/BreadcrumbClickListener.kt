/*
 * Handles a tap on one crumb of a breadcrumb bar. Mode 0 reports the index to the bar's listener
 * whenever a child still sits at that index. Any other mode also requires the tapped view to be
 * that child.
 */
package breadcrumbs

import android.view.View
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs

class BreadcrumbClickListener(
    private val breadcrumbs: Breadcrumbs,
    private val index: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (breadcrumbs.container.getChildAt(index) != null) {
                    breadcrumbs.listener?.onBreadcrumbClick(index)
                }
            }

            else -> {
                if (breadcrumbs.container.getChildAt(index) != null &&
                    breadcrumbs.container.getChildAt(index) == view
                ) {
                    // Trimming slashes makes /a/b/ match a/b. A tag that is not a FileDirItem
                    // gives null, which never matches, so the tap is reported.
                    val clickedPath = (view.tag as? FileDirItem)?.path?.trim('/')
                    val currentPath = breadcrumbs.currentPath.trim('/')

                    // Tapping the crumb for the current path scrolls instead of reporting.
                    if (clickedPath == currentPath) {
                        breadcrumbs.scrollToCurrent()
                    } else {
                        breadcrumbs.listener?.onBreadcrumbClick(index)
                    }
                }
            }
        }
    }
}
