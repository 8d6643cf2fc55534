/*
 * Lets the user pick a sort field and a sort direction in a bottom sheet, and keeps the choice in
 * the companion's selectedSort so it carries across instances. setupViews copies selectedSort into
 * the radio group and into the two order toggles. setupListeners replaces one half of the pair
 * each time the user changes the field or the direction. Apply passes the pair to
 * sortChangedCallback and then closes the sheet. Cancel closes it without calling back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.showIf
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentSortBySheetBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class SortBySheetDialogFragment : RoundedBottomSheetDialogFragment<FragmentSortBySheetBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSortBySheetBinding =
        FragmentSortBySheetBinding::inflate




    override fun setupViews() {
        val binding=binding as FragmentSortBySheetBinding

        binding.byDateModified.showIf(dateModifiedChecked)
        when(selectedSort.second){
            SortType.BY_NAME ->binding.sortingRadioGroup.check(R.id.byName)
            SortType.BY_DATE_MODIFIED ->binding.sortingRadioGroup.check(R.id.byDateModified)
            SortType.BY_SIZE ->binding.sortingRadioGroup.check(R.id.bySize)
            SortType.BY_TYPE ->binding.sortingRadioGroup.check(R.id.byType)
        }

        when(selectedSort.first){
            SortOrder.ASCENDING_ORDER -> {
                binding.sortFromAToZ.isChecked=true
                binding.sortFromZToA.isChecked=false

            }
            SortOrder.DESCENDING_ORDER -> {
                binding.sortFromAToZ.isChecked=false
                binding.sortFromZToA.isChecked=true

            }
        }

    }

    override fun setupListeners() {
        val binding=this.binding as FragmentSortBySheetBinding
        // Any id not listed here maps to BY_NAME, including -1 when the group is cleared. Only the
        // field half of the pair changes.
        binding.sortingRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val sortType = when (checkedId) {
                R.id.byDateModified -> SortType.BY_DATE_MODIFIED
                R.id.bySize -> SortType.BY_SIZE
                R.id.byType -> SortType.BY_TYPE
                else -> SortType.BY_NAME
            }
            selectedSort = Pair(selectedSort.first, sortType)
        }
        // Each order row sets both toggles itself, so exactly one of them shows as checked, and
        // the current field is kept.
        binding.clAscendingOrder.setOnClickListener {
            binding.sortFromAToZ.isChecked=true
            binding.sortFromZToA.isChecked=false
            selectedSort = Pair(SortOrder.ASCENDING_ORDER, selectedSort.second)
        }

        binding.clDescendingOrder.setOnClickListener {
            binding.sortFromAToZ.isChecked=false
            binding.sortFromZToA.isChecked=true
            selectedSort = Pair(SortOrder.DESCENDING_ORDER, selectedSort.second)
        }
        // selectedSort keeps the user's edits, so a cancelled pick still shows next time and is
        // sent by a later apply.
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.apply.setOnClickListener {
            // If no callback is set, apply only closes the sheet.
            sortChangedCallback?.invoke(selectedSort)
            dismiss()
        }
    }



    companion object{
        /**
         * This is read only in setupViews, so it must be set before the sheet builds its views to
         * take effect.
         */
        var dateModifiedChecked=false
        var sortChangedCallback:((Pair<SortOrder, SortType>)->Unit)?=null
         /**
          * Starts as ascending by name. It is shared by every instance and survives the sheet
          * being closed.
          */
         var selectedSort:Pair<SortOrder, SortType> =  Pair(SortOrder.ASCENDING_ORDER,SortType.BY_NAME)
    }

}
