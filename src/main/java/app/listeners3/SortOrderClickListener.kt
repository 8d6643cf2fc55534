/*
 * Click handler for a two-option sort-order radio group: it sets the direction in the shared
 * SortBySheetDialogFragment.selectedSort, keeps that value's second component, and updates both
 * radio buttons so exactly one is checked.
 */
package app.listeners3

import android.view.View
import app.binding.RadioDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment

class SortOrderClickListener(private val binding: RadioDialogBinding, private val mode: Int) : View.OnClickListener {
    /**
     * The branch is chosen once, at construction, from mode and stored as a lambda. Any nonzero
     * mode selects descending; zero selects ascending.
     */
    private val onClick = when {
         mode != 0 -> {
            {
                // For example, a selectedSort of (ASCENDING_ORDER, s) becomes (DESCENDING_ORDER,
                // s). The radios are updated before the new value is stored.
                SortBySheetDialogFragment.selectedSort.copy(
                    first = SortOrder.DESCENDING_ORDER,
                    second = SortBySheetDialogFragment.selectedSort.second
                ).let {
                    binding.firstRadio.isChecked = false
                    binding.secondRadio.isChecked = true
                    SortBySheetDialogFragment.selectedSort = it
                }
            }
        }
        else ->{
            {
                SortBySheetDialogFragment.selectedSort.copy(
                    first = SortOrder.ASCENDING_ORDER,
                    second = SortBySheetDialogFragment.selectedSort.second
                ).let {
                    binding.firstRadio.isChecked = true
                    binding.secondRadio.isChecked = false
                    SortBySheetDialogFragment.selectedSort =it
                }
            }
        }
    }


    override fun onClick(v: View?) {
        onClick()
    }
}
