/*
 * Writes the same companion callback that the albums tab's onTap property reads, so each call
 * replaces the handler set before it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet

/**
 * Sets the handler the artist menu sheet sends its tapped entry to (the sheet's callback).
 */
fun ArtistMenuSheet.Companion.setCallback(callback: (String) -> Unit) {
    ArtistMenuSheet.callback = callback
}
