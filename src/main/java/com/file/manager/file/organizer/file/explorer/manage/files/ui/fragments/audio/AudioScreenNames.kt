/*
 * Gives the shared adapter, view models and ad helpers the names the audio screens call them by,
 * through extensions that only forward and keep no state of their own. interstitialShown reads and
 * writes the ads' isShowing through a property reference. refreshPaths picks the items whose paths
 * are given from the adapter's current list, so an unlisted path is ignored; paths [x, z] with
 * only x listed toggle x alone.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.content.Context
import android.view.View
import app.model2.MediaFileItem
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.isShowing
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel

// The names the audio list and the audio tab host give to what the shared classes offer.

/** The tracks chosen in selection mode. */
val AudiosFragment.selectedItems: List<MediaFileItem>
    get() = getSelectedItem()

/** The audio list of the media store, as the file view model loads it. */
val FileViewModel.fileLiveData
    get() = audiosLiveData

/**
 * Passes both paths on, in the same order, to updateFavorite.
 */
fun FileViewModel.getUpdatedFavorite(oldPath: String, newPath: String) = updateFavorite(oldPath, newPath)

/** The pending copy or move: "local_storage_copy" or "local_storage_move". */
var SessionViewModel.action: String
    get() = operation
    set(value) {
        // Writing action writes operation, so either name sees the new value.
        operation = value
    }

/**
 * Toggles the favourite state of the listed items whose paths are given.
 */
fun StorageAdapterNew.refreshPaths(paths: List<String>, viewModel: FileViewModel) =
    addOrRemoveFavorite(currentList.filter { it.path in paths }, viewModel)

/** Requests the interstitial that leaving the audio screen shows. */
fun Context.initAds() = loadAd()

/** Whether the audio screen's interstitial has been shown; the ads' one showing flag. */
var interstitialShown: Boolean by ::isShowing

/** Hides the native ad placeholder when no ad is to be loaded. */
fun View.applyLayoutBinding() = hide()
