/*
 * Bottom sheet of actions for an artist. Each of its three rows gets an ArtistMenuClickListener
 * built with this sheet and a row index, and that listener passes the choice to the shared
 * callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SheetArtistMenuBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class ArtistMenuSheet : RoundedBottomSheetDialogFragment<SheetArtistMenuBinding>() {
    companion object{
        /**
         * Shared by all instances and receives "PLAY_NEXT", "ADD_TO_QUEUE" or "ADD_TO_PLAYLIST"
         * (from [ArtistMenuClickListener]); the default ignores the value.
         */
        var callback : (String) -> Unit = {

        }
    }
    override fun setupListeners() {
        // Indexes 0, 1 and 2 follow the order play next, add to queue and add to playlist.
        // Changing an index changes which action that row reports.
        binding.txtPlayNext.setOnClickListener(ArtistMenuClickListener(this, 0))
        binding.txtAddToQueue.setOnClickListener(ArtistMenuClickListener(this, 1))
        binding.txtAddToPlaylist.setOnClickListener(ArtistMenuClickListener(this, 2))
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetArtistMenuBinding
        get() = SheetArtistMenuBinding::inflate

}
