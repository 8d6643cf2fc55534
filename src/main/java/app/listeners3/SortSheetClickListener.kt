package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment

/**
 * Nonzero mode applies the selection through the callback before dismissing. Zero only dismisses,
 * so the change is dropped.
 */
class SortSheetClickListener(private val fragment: SortBySheetDialogFragment, private val mode : Int) : View.OnClickListener {
    private val onClick = when {
        mode != 0 -> {
            {
                SortBySheetDialogFragment.sortChangedCallback?.invoke(SortBySheetDialogFragment.selectedSort)
                fragment.dismiss()
            }
        }
        else -> {
            {
                fragment.dismiss()
            }
        }
    }
    override fun onClick(v: View?) {
        onClick()
    }

}
