/*
 * Click handler for the sort sheet's buttons, with its behaviour fixed at construction. Any
 * nonzero mode reports the shared selectedSort to sortChangedCallback, if one is set, before
 * calling fragment.I(). Mode zero only calls fragment.I().
 */
package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment

class SortSheetClickListener(private val fragment: SortBySheetDialogFragment, private val mode : Int) : View.OnClickListener {
    private val onClick = when {
        mode != 0 -> {
            {
                SortBySheetDialogFragment.sortChangedCallback?.invoke(SortBySheetDialogFragment.selectedSort)
                fragment.I()
            }
        }
        else -> {
            {
                fragment.I()
            }
        }
    }
    override fun onClick(v: View?) {
        onClick()
    }

}
