/*
 * Gives the video, document and download screens extension functions and properties over
 * StorageAdapterNew, FileViewModel, BaseFragment, BaseNavFragment, the trash view model and a few
 * dialogs, and nearly all of them hand on to a single existing member. Two carry logic of their
 * own: NativeAd.show builds an ad row in code, and requestStoragePermission either answers at once
 * or starts a system request. Some pairs share one backing member, so currentFileType and
 * pendingDestination are one value, and previousDestination and returnDestination are another. The
 * view models come from the screen's DiComponent on every call, and nothing here keeps state of
 * its own.
 */
package app.ui.videodocs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import app.listeners3.PermissionDialog
import app.model2.Audio
import app.model2.MediaFileItem
import app.ui.listeners.FileListAdapter
import app.viewmodel2.SessionViewModel
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.config
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findAudio
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import di.DiComponent
import listeners.ButtonClickListener
import org.koin.core.component.get
import state.PlaybackHelper
import java.util.function.Supplier

// The names the video, document and download screens use for members that stand in other classes
// under other names. Each one hands on to the member that does the work.

// ---------------------------------------------------------------------------------------------
// The file list (StorageAdapterNew)

/** Selects every item, or ends the selection. */
fun StorageAdapterNew.setAllSelected(selected: Boolean) = if (selected) selectAll() else clearSelection()

/** Asks where the selection is copied ([isCopy]) or moved to. */
fun StorageAdapterNew.copyOrMoveItems(isCopy: Boolean) = copyOrMoveItems(isCopy)

/** Deletes the selected files for good, after the adapter's confirmation. */
fun StorageAdapterNew.deleteSelected() = deleteFiles()

/** The keys of the selected items: the hash codes of their paths. */
val StorageAdapterNew.selectedKeys: Set<Int>
    get() = selectedIds

// ---------------------------------------------------------------------------------------------
// Items

val MediaFileItem.fullPath: String
    get() = path

/** The lowercase extension of the item's file, without the dot. */
val MediaFileItem.extension: String
    get() = c_2.F(path)

/** The audio at [path] as the music player takes it, or null when the media store lacks it. */
fun Context.findAudioItem(path: String): Audio? = findAudio(this, path)

// ---------------------------------------------------------------------------------------------
// The screens (BaseFragment, BaseNavFragment)

/** The component the screens reach the shared view models through. */
fun BaseFragment<*>.dataManager(): DiComponent = diComponent

/**
 * Asks the screen's component on each call, and sessionViewModel below does the same, so neither
 * result is cached here.
 */
fun BaseFragment<*>.fileViewModel(): FileViewModel = diComponent.fileViewModel()

fun BaseFragment<*>.sessionViewModel(): SessionViewModel = diComponent.sessionViewModel()

/** Asks where the selection is copied ([isCopy]) or moved to; the choice comes to onTagChanged. */
fun BaseFragment<*>.showStorageSheet(isCopy: Boolean) {
    // isCopy is captured by the listener below, so the tag that comes back is reported with the
    // same copy-or-move choice the sheet was opened for.
    val dialog = CopyMoveItemsDialog.newInstance(isCopy)
    dialog.destinationListener = object : ButtonClickListener {
        override fun onButtonClicked(tag: String) = onTagChanged(tag, isCopy)
    }
    // Shown on the child fragment manager, so the sheet belongs to this screen and goes away with
    // it.
    dialog.show(childFragmentManager, "copy_move_dialog")
}

/** Asks for a new name for [path]; [onRenamed] gets the new path once the rename succeeded. */
fun BaseFragment<*>.showRenameDialog(path: String, onRenamed: (String) -> Unit) {
    // onRenamed is handed to the dialog as it is and is never called here, so the dialog alone
    // decides when it runs.
    RenameDialogFragment.newInstance(path, false, onRenamed).show(childFragmentManager, "rename_dialog")
}

/** An archive tapped in a list is extracted next to itself. */
fun BaseFragment<*>.openArchive(path: String) = deCompress(path)

/** Leaves [destinationId] while it is still the current screen. */
fun BaseNavFragment.navigateBack(destinationId: Int) = popFrom(destinationId)

/**
 * Makes the same popFrom call as navigateBack, so the two names behave alike.
 */
fun BaseNavFragment.navigateUpTo(destinationId: Int) = popFrom(destinationId)

/** Pops the back stack down to [destinationId], which stays. */
fun BaseNavFragment.popBackTo(destinationId: Int) {
    // The pop runs inside the block given to launchWhenCreated, and the fragment may be detached
    // by then.
    launchWhenCreated {
        // findNavController throws when the fragment has no NavController, which is why isAdded is
        // checked first. false keeps destinationId: from A > B > C, popBackTo(A) leaves A showing,
        // and an id that is not on the stack pops nothing.
        if (isAdded) findNavController().popBackStack(destinationId, false)
    }
}

// ---------------------------------------------------------------------------------------------
// The shared file view model (FileViewModel)

val FileViewModel.documentFiles get() = documents

/** The downloads list; [reload] reads the Download folder again. */
val FileViewModel.filesLiveData get() = downloads

/**
 * Calls only loadDownloads, the loader behind filesLiveData; the document and video lists are not
 * touched by this call.
 */
fun FileViewModel.reload() = loadDownloads()

val FileViewModel.albums get() = videoFolders

/** The videos of the album picked on the videos screen, grouped by date. */
val FileViewModel.groupedVideos get() = filteredVideos

/**
 * Fills [groupedVideos] with the videos of the album named [folderName]; an empty name or the
 * "All" chip takes every video.
 */
fun FileViewModel.loadVideos(context: Context, folderName: String) {
    // For example, "" or "All" takes the first branch, while "Camera" goes to filterVideos with
    // the name first and the context second.
    if (folderName.isEmpty() || folderName == "All") {
        // Before any videos are loaded the value is null, which gives an empty list, so the screen
        // shows no groups instead of failing.
        val groups = videoGroups.value ?: emptyList()
        // A folder chip relabels the same items; each takes its group's heading back.
        groups.forEach { group -> group.listItems.forEach { it.formattedDate = group.date } }
        // The same list object is assigned, so filteredVideos and videoGroups then hold the very
        // same group objects.
        filteredVideos.value = groups
    } else {
        filterVideos(folderName, context)
    }
}

/** The kind of files a copy, move or lock starts from. */
var FileViewModel.currentFileType: PlaybackHelper?
    get() = operationType
    set(value) {
        operationType = value
    }

/**
 * Reads and writes operationType, the field behind currentFileType, so setting either name changes
 * both.
 */
var FileViewModel.pendingDestination: PlaybackHelper?
    get() = operationType
    set(value) {
        operationType = value
    }

/** The screen the lock set-up comes back to. */
var FileViewModel.previousDestination: Int
    get() = lockSourceId
    set(value) {
        lockSourceId = value
    }

/**
 * Reads and writes lockSourceId, the field behind previousDestination, so setting either name
 * changes both.
 */
var FileViewModel.returnDestination: Int
    get() = lockSourceId
    set(value) {
        lockSourceId = value
    }

/**
 * indexOf gives -1 when the path is not among itemPaths, so callers must check for -1 before using
 * the result as a list position.
 */
fun FileViewModel.findPosition(path: String): Int = itemPaths.indexOf(path)

fun FileViewModel.renameItem(oldPath: String, newPath: String) = renameFile(oldPath, newPath)

/** Paths moved away (to the trash): the lists are read again without them. */
fun FileViewModel.setPaths(paths: List<String?>) = removePaths(paths.filterNotNull())

/**
 * Makes the same removePaths call as setPaths, for a list that already has no nulls; for example,
 * [a, null, b] given to setPaths removes just a and b.
 */
fun FileViewModel.onFilesDeleted(paths: List<String>) = removePaths(paths)

/** The category the search screen opens with. */
fun FileViewModel.setSearchCategory(category: String) {
    searchCategory = category
}

/**
 * Sets searchCategory, exactly as setSearchCategory does; nothing named title is changed.
 */
fun FileViewModel.setTitle(category: String) = setSearchCategory(category)

/** The app's settings holder, read when asked. */
fun DiComponent.configProvider(): Supplier<PreferenceHelper> = Supplier { get<Context>().config }

// ---------------------------------------------------------------------------------------------
// Sheets and dialogs

/** Records the entries just moved to the trash. */
fun TrashViewModel.setItems(entries: ArrayList<*>) = insertEntities(entries.map { it as TrashEntity })

/** Shows [items] in the list (the videos screen's album chips). */
fun FileListAdapter.setItems(items: List<Any>?) = submitList(items)

fun PermissionDialog.setListener(onGrant: () -> Unit) {
    // A plain assignment, so any earlier listener is replaced and only the last one given is kept.
    listener = onGrant
}

// ---------------------------------------------------------------------------------------------
// Native ads

/**
 * Shows the ad in [container]: its icon, headline, body and action in a NativeAdView, in place of
 * whatever the container held.
 */
fun NativeAd.show(container: ViewGroup) {
    val context = container.context
    val adView = NativeAdView(context)
    // One horizontal row holds the icon, a text column and the action button, centred vertically.
    // The padding values are raw pixels, not dp.
    val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(24, 16, 24, 16)
    }
    val iconView = ImageView(context)
    val iconDrawable = icon?.drawable
    iconView.setImageDrawable(iconDrawable)
    // A missing icon leaves the view GONE, so the text column starts at the row's left padding.
    iconView.visibility = if (iconDrawable != null) View.VISIBLE else View.GONE
    // LayoutParams take pixels, so a 96 by 96 icon looks smaller on denser screens.
    row.addView(iconView, LinearLayout.LayoutParams(96, 96))
    val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    // The headline is always shown, even when it is null, while the body and the action are hidden
    // when they are absent.
    val headlineView = TextView(context).apply { text = headline }
    val bodyView = TextView(context).apply {
        text = body
        visibility = if (body != null) View.VISIBLE else View.GONE
    }
    texts.addView(headlineView)
    texts.addView(bodyView)
    // A width of 0 with weight 1 lets the text column take whatever space the icon and the button
    // leave, so long text wraps instead of pushing the button out.
    row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    val actionView = Button(context).apply {
        text = callToAction
        visibility = if (callToAction != null) View.VISIBLE else View.GONE
    }
    row.addView(actionView)
    adView.addView(row)
    // Registering each asset view lets the ads SDK tie taps and impressions to the right part of
    // the ad.
    adView.setIconView(iconView)
    adView.setHeadlineView(headlineView)
    adView.setBodyView(bodyView)
    adView.setCallToActionView(actionView)
    // setNativeAd comes only after every asset view is registered, so the SDK finds them when it
    // binds the ad.
    adView.setNativeAd(this)
    // Clearing first means a second ad shown in the same container replaces the first instead of
    // stacking under it.
    container.removeAllViews()
    container.addView(adView)
    // Forced visible whatever state the container had, so a placeholder that was hidden appears
    // once an ad is in it.
    container.visibility = View.VISIBLE
}

// ---------------------------------------------------------------------------------------------
// Storage permission on the viewers' splash screens

/** Whether the app may read the shared storage (all-files access from Android 11). */
fun Activity.hasAllFilesPermission(): Boolean = hasStoragePermission()

/**
 * Makes the same hasStoragePermission check as hasAllFilesPermission.
 */
fun Activity.hasAllFilesAccess(): Boolean = hasStoragePermission()

/**
 * Reports true at once when storage may be read; otherwise asks for the storage permissions with
 * request code 100, whose result the splash screens handle in onRequestPermissionsResult.
 */
fun Activity.requestStoragePermission(onResult: (Boolean) -> Unit) {
    // When access is already granted, onResult(true) runs at once on the calling thread and no
    // dialog appears.
    if (hasStoragePermission()) {
        onResult(true)
    } else {
        // On this path onResult is never called, so the answer must be handled in
        // onRequestPermissionsResult under request code 100.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            100
        )
    }
}

/**
 * Both checkMediaPermission and checkStoragePermission run requestStoragePermission unchanged,
 * including its silent path when access is missing.
 */
fun Activity.checkMediaPermission(onResult: (Boolean) -> Unit) = requestStoragePermission(onResult)

fun Activity.checkStoragePermission(onResult: (Boolean) -> Unit) = requestStoragePermission(onResult)
