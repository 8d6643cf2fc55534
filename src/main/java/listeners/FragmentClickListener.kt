/*
 * A click listener for the PIN keys that are not digits. Only kind 0 does anything; any other kind
 * ignores the tap.
 */
package listeners

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pin.PinLockFragment

/**
 * Click listener for the PIN screen's keys that are not digits; kind 0 is the delete key, which
 * takes back the last entered digit.
 */
class FragmentClickListener(private val kind: Int, private val fragment: PinLockFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.apply {
                // An empty title is left alone, so deleting on an empty entry does not redraw.
                if (title.isNotEmpty()) {
                    // One character is removed from the end; for example, "482" becomes "48", and
                    // then the entry is shown again.
                    title = title.dropLast(1)
                    showTitle()
                }
            }
        }
    }
}
