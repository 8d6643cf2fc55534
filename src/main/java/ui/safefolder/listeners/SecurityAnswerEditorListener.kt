/*
 * Keyboard action handler for the security answer field. The Done action saves and navigates
 * through the fragment and reports the event as consumed; any other action returns false, so
 * default handling continues.
 */
package ui.safefolder.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SecurityQuestionsFragment

class SecurityAnswerEditorListener(
    private val fragment: SecurityQuestionsFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.saveAndNavigate()
            true
        } else {
            false
        }
    }
}
