/*
 * Wires the eleven rows of a track's menu to AudioMenuClickListener by position. The action
 * handler is kept in a static field that every sheet shares.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioMenuBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

/**
 * Menu of one track: each row reports its action ("PLAY_NEXT", "SHARE", ..., "DELETE") to the
 * shared callback through AudioMenuClickListener, then the sheet closes.
 */
class AudioMenuSheet : RoundedBottomSheetDialogFragment<SheetAudioMenuBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetAudioMenuBinding
        get() = SheetAudioMenuBinding::inflate

    override fun setupListeners() {
        // The row order gives the index each listener gets: playNext is 0, move is 6 and delete is
        // 10. Reordering the list changes which action a row reports.
        binding.run {
            // The indexes follow AudioMenuClickListener's numbering.
            listOf(
                playNext, share, addToQueue, addToPlaylist, rename, copy, move, details,
                openWith, moveToLock, delete
            ).forEachIndexed { index, row ->
                row.setOnClickListener(AudioMenuClickListener(this@AudioMenuSheet, index))
            }
        }
    }

    companion object {
        /**
         * Shared by every instance: set it (or use newInstance) before showing the sheet; the
         * default ignores the action.
         */
        var callback: (String) -> Unit = {}

        fun newInstance(callback: (String) -> Unit): AudioMenuSheet {
            // Overwrites the handler for all sheets, including one already showing.
            this.callback = callback
            return AudioMenuSheet()
        }
    }
}
