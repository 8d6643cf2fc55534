/*
 * A bottom sheet where the user picks a grid or list layout, a grid icon size and whether folders
 * are hidden. setupViews preselects the radio groups from the shared viewMode and the stored
 * "grid_icons_size" preference, and ticks the hide-folders box from showFolders. Changing the
 * layout choice only updates viewMode. Picking an icon size saves it straight away, calls
 * listCallback and closes the sheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferences
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogLayoutViewTypeBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import app.listeners3.LayoutTypeClickListener

class LayoutTypesSheetDialogFragment : RoundedBottomSheetDialogFragment<DialogLayoutViewTypeBinding>() {

    /**
     * These fields belong to the class, not an instance, so callers must set viewMode before the
     * sheet is shown. The default 0 matches neither branch in setupViews, which leaves the
     * view-type group unchecked.
     */
    companion object {
        // 1 = grid view, 2 = list view
        @JvmField
        var viewMode: Int = 0

        @JvmField
        var listCallback: (() -> Unit)? = null
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogLayoutViewTypeBinding =
        DialogLayoutViewTypeBinding::inflate

    override fun setupViews() {
        val binding = binding
        // Any viewMode other than 1 or 2 skips both branches, so neither layout nor icon size is
        // preselected.
        when (viewMode) {
            2 -> {
                binding.viewType.check(R.id.listView)
            }

            1 -> {
                binding.viewType.check(R.id.gridView)
                // The stored size is 3 for small and 4 for large; any value other than 3,
                // including an unset key read as 3, is treated accordingly, so only exactly 3
                // selects small icons.
                when (requireContext().preferences().sharedPreferences()
                    .getInt("grid_icons_size", 3)) {
                    3 -> binding.gridViewIconsSize.check(R.id.smallIcons)
                    else -> binding.gridViewIconsSize.check(R.id.largeIcons)
                }
            }

        }

        // The box shows the inverse of showFolders, so a ticked box means folders are hidden.
        binding.hideFolders.isChecked = !requireContext().preferences().showFolders()
        // This must run after the view-type check above, so that gridView.isChecked already
        // reflects the preselected mode.
        d_2.e(binding.gridViewIconsSize, binding.gridView.isChecked)

    }

    override fun setupListeners() {
        val binding = binding
        binding.viewType.setOnCheckedChangeListener { _, checkedId ->
            d_2.e(binding.gridViewIconsSize, checkedId == R.id.gridView)
            // Grid is 1 and list 2; Apply saves the choice.
            when (checkedId) {
                R.id.gridView -> viewMode = 1
                R.id.listView -> viewMode = 2
            }
        }
        // A size choice skips Apply: small writes 3 and large writes 4, then the sheet notifies
        // and closes. This listener must be attached after setupViews runs, or the preselecting
        // check would itself save, notify and dismiss.
        binding.gridViewIconsSize.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.smallIcons -> {
                    requireContext().preferences().addGridIconsSize(3)
                    listCallback?.invoke()
                    dismiss()
                }

                R.id.largeIcons -> {
                    requireContext().preferences().addGridIconsSize(4)
                    listCallback?.invoke()
                    dismiss()
                }
            }
        }

        // Tapping anywhere on the row flips the checkbox. Nothing is written to preferences here.
        binding.hideFolder.setOnClickListener {
            binding.hideFolders.isChecked = !binding.hideFolders.isChecked
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Apply saves the chosen view mode and tells the list to relayout.
        binding.apply.setOnClickListener(LayoutTypeClickListener(this, 1))
    }

}
