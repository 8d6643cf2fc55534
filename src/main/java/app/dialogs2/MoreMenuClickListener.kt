/*
 * Sends a clicked view's tag to the sheet's option handler. The listener keeps no state beyond the
 * sheet and kind it was given at construction.
 */
package app.dialogs2

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet

/**
 * Dispatches each option row click to [MoreMenuSheet.onOptionSelected] with the row's tag.
 */
class MoreMenuClickListener(
    val sheet: MoreMenuSheet,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // All branches, else included, make the same call, so every kind value gives the same
        // result. The tag is passed through as is, even when it is null.
        when (kind) {
            0 -> sheet.onOptionSelected(view.tag)
            1 -> sheet.onOptionSelected(view.tag)
            2 -> sheet.onOptionSelected(view.tag)
            3 -> sheet.onOptionSelected(view.tag)
            4 -> sheet.onOptionSelected(view.tag)
            5 -> sheet.onOptionSelected(view.tag)
            6 -> sheet.onOptionSelected(view.tag)
            7 -> sheet.onOptionSelected(view.tag)
            else -> sheet.onOptionSelected(view.tag)
        }
    }
}
