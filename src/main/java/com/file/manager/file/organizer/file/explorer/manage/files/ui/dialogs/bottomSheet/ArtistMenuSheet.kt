package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SheetArtistMenuBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class ArtistMenuSheet : RoundedBottomSheetDialogFragment<SheetArtistMenuBinding>() {
    companion object{
        /**
         * Shared by all instances and receives "playlist", "queue" or "play"; the default ignores
         * the value.
         */
        var callback : (String) -> Unit = {

        }
    }
    override fun setupListeners() {
        binding.txtAddToPlaylist.setOnClickListener {
            callback.invoke("playlist")
            dismiss()
        }
        binding.txtAddToQueue.setOnClickListener {
            callback.invoke("queue")
            dismiss()
        }
        binding.txtPlayNext.setOnClickListener {
            callback.invoke("play")
            dismiss()
        }
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetArtistMenuBinding
        get() = SheetArtistMenuBinding::inflate

}
