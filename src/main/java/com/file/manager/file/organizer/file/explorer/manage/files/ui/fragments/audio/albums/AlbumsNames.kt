/*
 * Exposes the artist menu sheet's shared companion callback as a read-write onTap property. Reads
 * and writes go straight to ArtistMenuSheet.callback, so the handler set last wins.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet

/**
 * The handler the artist menu sheet sends its tapped entry to (the sheet's callback), under the
 * albums tab's name.
 */
var ArtistMenuSheet.Companion.onTap: (String) -> Unit
    get() = ArtistMenuSheet.callback
    set(value) {
        ArtistMenuSheet.callback = value
    }
