package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import callbacks.ButtonClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.setVisible
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreOptionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class MoreMenuSheet : RoundedBottomSheetDialogFragment<SheetMoreOptionBinding>() {
    var callback: ButtonClickListener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetMoreOptionBinding
        get() = SheetMoreOptionBinding::inflate

    override fun setupMenuItems() {
        // With no arguments the size is 0, so "open with" and "rename" stay hidden; both show only
        // when list_size is above 1.
        val listSize = arguments?.getInt("list_size") ?: DEFAULT_CODE
        val containsDirectory = arguments?.getBoolean("contains_directory") ?: false
        val multiSelectionEnabled = arguments?.getBoolean("multi_selection_enabled") ?: false
        val isFromPhotoViewer = arguments?.getBoolean("photo_viewer_menu") ?: false
        val binding = binding!!
        binding.openWith.setVisible(listSize > 1)
        binding.rename.setVisible(listSize > 1)
        binding.copy.setVisible(multiSelectionEnabled)
        binding.move.setVisible(multiSelectionEnabled)
        binding.delete.setVisible(multiSelectionEnabled)
        binding.moveToLock.setVisible(containsDirectory)
        // Must run after the setVisible calls: in the photo viewer these four stay hidden even
        // when multi-selection would show them.
        if (isFromPhotoViewer) {
            binding.favorite.hide()
            binding.copy.hide()
            binding.move.hide()
            binding.delete.hide()
        }
    }

    override fun setupListeners() {
        val binding = binding!!
        // These strings are the action keys the callback receives.
        binding.favorite.setOnClickListener { onResult("add_to_favourite") }
        binding.rename.setOnClickListener { onResult("rename") }
        binding.copy.setOnClickListener { onResult("copy") }
        binding.move.setOnClickListener { onResult("move") }
        binding.details.setOnClickListener { onResult("details") }
        binding.openWith.setOnClickListener { onResult("open_with") }
        binding.moveToLock.setOnClickListener { onResult("move_to_safe_folder") }
        binding.addToCompress.setOnClickListener { onResult("add_to_compress") }
        binding.delete.setOnClickListener { onResult("delete") }
    }

    /**
     * Every item passes a String; any other type would throw on the cast. With no callback set,
     * the sheet still closes.
     */
    fun onResult(result: Any?) {
        callback?.onClick(result as String)
        dismiss()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
