package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioMoreBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

/**
 * AudioMoreMenuSheet
 *
 * BottomSheetDialogFragment displaying the more menu for audio files.
 */
class AudioMoreMenuSheet : RoundedBottomSheetDialogFragment<SheetAudioMoreBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetAudioMoreBinding
        get() = SheetAudioMoreBinding::inflate

    override fun setupListeners() {
        binding.run {
            // Rename is only offered depending on the number of selected items
            d_2.c(rename, selectedCount > 1)
            txtSelectAll.setOnClickListener {
                callback.invoke("select_all")
            }
            copy.setOnClickListener {
                callback.invoke("copy")
            }
            move.setOnClickListener {
                callback.invoke("move")
            }
            share.setOnClickListener {
                callback.invoke("share")
            }
            favorite.setOnClickListener {
                callback.invoke("favorite")
            }
            // The listener is attached whatever the selection count; only the visibility call
            // above limits access.
            rename.setOnClickListener {
                callback.invoke("rename")
            }
            moveToLock.setOnClickListener {
                callback.invoke("move_to_lock")
            }
            details.setOnClickListener {
                callback.invoke("details")
            }
        }
    }

    companion object {
        /**
         * Shared across every instance because it lives in the companion object; set it before
         * showing the sheet, since it is read only once, when listeners are set up.
         */
        var selectedCount = 0
        /**
         * Receives one action key per tap; the default no-op means taps do nothing until a caller
         * assigns it, and a later caller replaces the earlier one.
         */
        var callback: (String) -> Unit = {}

        /**
         * A sheet whose taps go to [callback] (it replaces the shared one), with the keys in the
         * upper case the tracks tab matches ("COPY", "MOVE_TO_LOCK", ...).
         */
        fun newInstance(callback: (String) -> Unit): AudioMoreMenuSheet {
            this.callback = { tag -> callback(tag.uppercase()) }
            return AudioMoreMenuSheet()
        }
    }
}
