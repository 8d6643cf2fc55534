/*
 * Gives the tracks tab other names for the fragment's and adapter's selection calls, plus a
 * conversion of a listed item to the player's Song. Each is a single forwarding call. toQueueItem
 * casts the item to Audio, so it throws ClassCastException for any other kind of item.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks

import app.model2.Audio
import app.model2.MediaFileItem
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import mapper.toSong

// The names the tracks tab gives to what the list adapter, the more-menu sheet and the tracks
// offer.

/** The tracks chosen in selection mode. */
val TracksFragment.selectedItems: List<MediaFileItem>
    get() = getSelectedItems()

/** The music service's form of a track of this list (every item here is an audio track). */
fun MediaFileItem.toQueueItem(): Song = (this as Audio).toSong()

/**
 * Ends the adapter's action mode under the tracks tab's name.
 */
fun StorageAdapterNew.finishSelection() = finishActMode()

/**
 * Returns whatever getSelectedItems returns, unchanged.
 */
fun StorageAdapterNew.getSelectedList() = getSelectedItems()

/** Asks where to copy ([isCopy]) or move the selection. */
fun StorageAdapterNew.copyOrMoveItems(isCopy: Boolean) = copyOrMoveItems(isCopy)
