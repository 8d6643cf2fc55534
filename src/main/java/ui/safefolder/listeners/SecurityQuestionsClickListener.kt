/*
 * Click handler whose index picks the action: 0 goes back, and every other index shows the
 * fragment's dialog.
 */
package ui.safefolder.listeners

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SecurityQuestionsFragment

class SecurityQuestionsClickListener(
    private val fragment: SecurityQuestionsFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.onBackPressed()
            else -> fragment.dialog.show()
        }
    }
}
