/*
 * A hierarchy listener that formats each image placed in a native ad's media view.
 */
package listeners

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Set on a native ad's media view: an image the ad puts there keeps its proportions and fills the
 * view. kind tells which screen set it (1 the language screen, 3 the More screen); all behave the
 * same.
 */
class HierarchyChangeListener(private val kind: Int) : ViewGroup.OnHierarchyChangeListener {
    /**
     * Only ImageView children are changed. Any other view keeps its own sizing.
     */
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            // CENTER_CROP scales the image to cover the view and trims the overflowing edges. The
            // kind passed in is never read.
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Removing a child needs no undoing, so this is empty.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
