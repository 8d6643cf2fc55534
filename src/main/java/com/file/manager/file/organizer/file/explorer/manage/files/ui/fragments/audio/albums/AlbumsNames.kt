package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums

import app.model2.Album
import app.ui.albums.AlbumViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet

/**
 * Runs [block] for the album row, then wires the row's click to this album (the adapter's
 * onClick), as the folder rows do.
 */
fun AlbumViewHolder.bind(item: Album, block: (Album, Int) -> Unit) {
    block(item, bindingAdapterPosition)
    binding.rootLayout.setOnClickListener { adapter.onClick(item) }
}

/**
 * The handler the artist menu sheet sends its tapped entry to (the sheet's callback), under the
 * albums tab's name.
 */
var ArtistMenuSheet.Companion.onTap: (String) -> Unit
    get() = ArtistMenuSheet.callback
    set(value) {
        ArtistMenuSheet.callback = value
    }
