package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import callbacks.ButtonClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.setVisible
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreOptionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class MoreMenuSheet : RoundedBottomSheetDialogFragment<SheetMoreOptionBinding>() {
    var callback: ButtonClickListener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetMoreOptionBinding
        get() = SheetMoreOptionBinding::inflate

    override fun setupViews() {
        // With no arguments the size is 0, so "open with" and "rename" stay hidden; both show only
        // when exactly one item is chosen (list_size 1).
        val listSize = arguments?.getInt("list_size") ?: DEFAULT_CODE
        val containsDirectory = arguments?.getBoolean("contains_directory") ?: false
        val multiSelectionEnabled = arguments?.getBoolean("multi_selection_enabled") ?: false
        val isFromPhotoViewer = arguments?.getBoolean("photo_viewer_menu") ?: false
        val binding = binding!!
        binding.openWith.setVisible(listSize == 1)
        binding.rename.setVisible(listSize == 1)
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
        binding.favorite.setOnClickListener { onOptionSelected("FAVORITE") }
        binding.rename.setOnClickListener { onOptionSelected("RENAME") }
        binding.copy.setOnClickListener { onOptionSelected("COPY") }
        binding.move.setOnClickListener { onOptionSelected("MOVE") }
        binding.details.setOnClickListener { onOptionSelected("DETAILS") }
        binding.openWith.setOnClickListener { onOptionSelected("OPEN_WITH") }
        binding.moveToLock.setOnClickListener { onOptionSelected("MOVE_TO_LOCK") }
        binding.addToCompress.setOnClickListener { onOptionSelected("ADD_TO_COMPRESS") }
        binding.delete.setOnClickListener { onOptionSelected("DELETE") }
    }

    /** Sets the listener that gets the chosen action's tag ([callback]). */
    fun setListener(listener: ButtonClickListener?) {
        callback = listener
    }

    /**
     * Every item passes a String; any other type would throw on the cast. With no callback set,
     * the sheet still closes.
     */
    fun onOptionSelected(result: Any?) {
        callback?.onButtonClicked(result as String)
        dismiss()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * [count] items are chosen; [multiSelection] offers copy, move and delete; [fromViewer]
         * is the photo viewer's menu; [isDirectory] says the choice holds a folder.
         */
        fun newInstance(
            count: Int = DEFAULT_CODE,
            multiSelection: Boolean = false,
            fromViewer: Boolean = false,
            isDirectory: Boolean = false
        ): MoreMenuSheet = MoreMenuSheet().apply {
            arguments = bundleOf(
                "list_size" to count,
                "multi_selection_enabled" to multiSelection,
                "photo_viewer_menu" to fromViewer,
                "contains_directory" to isDirectory
            )
        }

        /** [newInstance] under the name the audio screens call. */
        fun createMoreMenuSheet(count: Int, multiSelection: Boolean): MoreMenuSheet =
            newInstance(count, multiSelection)
    }
}

/** The sheet's receiver of the chosen action ([MoreMenuSheet.callback]), under the name the list screens use. */
var MoreMenuSheet.listener: ButtonClickListener?
    get() = callback
    set(value) {
        callback = value
    }
