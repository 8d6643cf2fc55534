/*
 * Acts only on ImageView children, the same for every kind. adjustViewBounds lets the view follow
 * the image's ratio, and FIT_CENTER scales the image without cropping. Removals are ignored.
 */
package adview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Watches a native ad's media view: an image the ad adds is scaled to fit the view's width with
 * its aspect ratio kept. [kind] names the ad layout it serves (0: the storage card).
 */
class MediaViewHierarchyListener(private val kind: Int) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
