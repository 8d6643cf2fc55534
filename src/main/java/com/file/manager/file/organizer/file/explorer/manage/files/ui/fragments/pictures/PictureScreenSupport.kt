/*
 * Maps the names used by the pictures, album, viewer, search and favourites screens onto real
 * members. The view model holders resolve their instance from Koin on every read instead of
 * storing it. loadPictures and the album helpers all end in FileViewModel.groupItems, the step
 * that feeds the grouped list the album grid reads. The storage helpers at the end turn receiver
 * extensions into plain functions that take the Context or Activity first.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.DateGroupedItems
import app.model2.FileDirItem
import app.model2.FolderListWithData
import app.model2.MediaFileItem
import app.prefs.SettingsPrefs
import app.ui.listeners.FileListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteItems
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafFileItems
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafUri
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentTreePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isRestrictedSafPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.sharePaths
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.CloudViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import filelist.FileListViewModel
import listeners.ButtonClickListener
import org.koin.java.KoinJavaComponent
import repository.LocalDataSource
import state.PlaybackHelper

/*
 * The pictures, album, viewer, search and favourites screens call the shared objects under these
 * names; each one leads to the member that does the work.
 */

// The screens' holders of the shared view models (both are Koin singles).

/** The shared file view model, as the album and viewer screens reach it. */
val CloudViewModel.fileViewModel: FileViewModel
    get() = KoinJavaComponent.get(FileViewModel::class.java)

/**
 * This is resolved again through KoinJavaComponent.get on every read; the FileListViewModel keeps
 * no reference of its own.
 */
val FileListViewModel.fileViewModel: FileViewModel
    get() = KoinJavaComponent.get(FileViewModel::class.java)

/** The photo viewer's state (the pictures it pages through and the current one). */
val FileListViewModel.photoViewer: PhotoViewerViewModel
    get() = KoinJavaComponent.get(PhotoViewerViewModel::class.java)

// FileViewModel: the pictures and albums lists.

/** Every picture grouped by date; it emits each time the pictures are read again. */
val FileViewModel.allPictures: LiveData<List<DateGroupedItems>>
    get() = pictureGroups

/** The picture albums (folders), "All" first. */
val FileViewModel.albumList: LiveData<List<FolderListWithData>>
    get() = pictureFolders

/**
 * This is the same pictureFolders LiveData as albumList, so observers of either see the same
 * emissions.
 */
val FileViewModel.imageAlbums: LiveData<List<FolderListWithData>>
    get() = pictureFolders

/**
 * Video folders are kept apart from pictureFolders, and loadPictures never reads them.
 */
val FileViewModel.videoAlbums: LiveData<List<FolderListWithData>>
    get() = videoFolders

/** The items of the chosen album grouped by date (the album grid reads them). */
val FileViewModel.groupedItems: MutableLiveData<List<DateGroupedItems>>
    get() = groupedItemsLiveData

/**
 * Groups the pictures of [album] by date into groupedPictures; an empty name or "All" takes every
 * picture.
 */
fun FileViewModel.loadPictures(context: Context, album: String) {
    // An empty name or "All" means every picture: the date groups are flattened in order, so
    // groups [a, b] and [c] give a, b, c.
    val items = if (album.isEmpty() || album == "All") {
        // If the pictures have not been read yet, the value is null and orEmpty gives an empty
        // list.
        pictureGroups.value.orEmpty().flatMap { it.listItems }
    } else {
        // The first folder whose name equals album wins. An unknown name gives an empty list, not
        // an error.
        pictureFolders.value?.find { it.folderName == album }?.listItems.orEmpty()
    }
    // Both branches end here, even when items is empty.
    groupItems(items, context)
}

/** The album picked in the album list: its items are grouped by date for the album grid. */
fun FileViewModel.setSelectedAlbum(context: Context, items: List<FileDirItem>) =
    groupItems(items.filterIsInstance<MediaFileItem>(), context)

/** The album grid after a delete: the items left are grouped again. */
fun FileViewModel.updateAfterDeletion(context: Context, items: List<MediaFileItem>) =
    groupItems(items, context)

/** The position of [path] among the item paths a viewer is opened with. */
fun FileViewModel.getIndex(path: String): Int = indexOfPath(path)

/**
 * The mode, null included, goes straight to updateMode.
 */
fun FileViewModel.setMode(mode: PlaybackHelper?) = updateMode(mode)

/**
 * The whole list goes to updateFavorites in a single call.
 */
fun FileViewModel.toggleFavorites(paths: List<String>) = updateFavorites(paths)

/**
 * Both paths go to renameFile unchanged.
 */
fun FileViewModel.renamePath(oldPath: String, newPath: String) = renameFile(oldPath, newPath)

/**
 * A file of [folderPath] left the viewer opened from screen [screenId]: the lists are read again
 * so that screen no longer shows it.
 */
fun FileViewModel.removeDeleted(screenId: Int, folderPath: String) = removePaths(listOf(folderPath))

/** The stored favourites. */
val FileViewModel.repository: LocalDataSource
    get() = localDataSource

/** The paths marked favourite. */
suspend fun LocalDataSource.getFavorites(): List<String> = getFavoritePaths()

/**
 * This only stores the category in searchCategory; nothing is reloaded here.
 */
fun FileViewModel.setTitle(category: String) {
    searchCategory = category
}

/** The viewer's current picture under its older name. */
var PhotoViewerViewModel.selectedPath: String
    get() = currentPath
    set(value) {
        // Writing selectedPath writes currentPath, so both names always hold the same value.
        currentPath = value
    }

/** The items listed under a date heading. */
val DateGroupedItems.items: List<MediaFileItem>
    get() = listItems

/** When the file was last changed. */
val MediaFileItem.dateModified: Long
    get() = modified

/** The folder the file lies in. */
val MediaFileItem.location: String
    get() = java.io.File(path).parent.orEmpty()

/** The path of a listed item. */
val FileDirItem.itemPath: String
    get() = path

/**
 * The sort order the media grids order a date group by, as stored by the sort sheet: 0 by name,
 * 1 by date modified, 2 by size, 3 by type.
 */
fun SettingsPrefs.sorting(): Int = prefs.getInt("STORAGE_SORT_TYPE", 0)

// Adapters, sheets and dialogs.

fun FileListAdapter.submitItems(items: List<Any?>?) = submitList(items?.filterNotNull())

/** Picks every row, or none. */
fun StorageBaseAdapter.selectAll(selected: Boolean) = if (selected) selectAll() else clearSelection()

/**
 * The more menu of a media grid's selection: the bar already offers copy, move and delete, so the
 * sheet offers rename, open with, details, favourite, compress and the safe folder.
 */
fun MoreMenuSheet.Companion.newInstance(count: Int = MoreMenuSheet.DEFAULT_CODE, isAlbumItems: Boolean): MoreMenuSheet =
    newInstance(count = count, multiSelection = false, fromViewer = false, isDirectory = isAlbumItems)

fun CopyMoveItemsDialog.setListener(listener: ButtonClickListener) {
    // This writes the same destinationListener field as the listener property below, so whichever
    // is set last wins.
    destinationListener = listener
}

/** The destination sheet's listener under the name the pictures screen sets. */
var CopyMoveItemsDialog.listener: ButtonClickListener?
    get() = destinationListener
    /**
     * The setter needs its own JVM name. Otherwise its signature would clash with the setListener
     * function above, which takes the same receiver and listener type.
     */
    @JvmName("setListenerValue")
    set(value) {
        destinationListener = value
    }

// Screens.

fun BaseFragment<*>.requireMainActivity(): MainActivity = mainActivity

/** Asks for access to the folder of [path] where it needs one; [callback] gets whether it may be written. */
fun MainActivity.checkSafPermission(path: String, callback: (Boolean) -> Unit) = requestPathAccess(path, callback)

/** Renames the first of [paths]; [onRenamed] gets the new path. */
fun MainActivity.showRenameDialog(paths: List<String>, onRenamed: (String) -> Unit) {
    // An empty list returns before any dialog is shown, and paths after the first are ignored.
    val path = paths.firstOrNull() ?: return
    // The dialog is shown on the activity's supportFragmentManager under the tag "rename_dialog",
    // with onRenamed as its callback.
    RenameDialogFragment.newInstance(path, callback = onRenamed).show(supportFragmentManager, "rename_dialog")
}

/** The hosting activity, or null once the fragment is detached. */
val Fragment.activityOrNull: FragmentActivity?
    get() = activity

/** Runs [block] with the activity while the fragment is still attached. */
fun Fragment.runWithActivity(block: (Activity) -> Unit) = runIfAlive(block)

/**
 * Both ids are passed positionally to navigateTo.
 */
fun BaseNavFragment.navigate(fromId: Int, toId: Int) = navigateTo(fromId, toId)

/** Leaves [destinationId] if it is still the current screen. */
fun BaseNavFragment.navigateBack(destinationId: Int) = popFrom(destinationId)

/**
 * This is the same call as navigateBack; both names pop from destinationId.
 */
fun BaseNavFragment.popTo(destinationId: Int) = popFrom(destinationId)

/**
 * showToast and showMessage both end in showToastResource with the same id.
 */
fun BaseNavFragment.showToast(messageId: Int) = showToastResource(messageId)

fun BaseNavFragment.showMessage(messageId: Int) = showToastResource(messageId)

/** Zips [paths] under the name and password the compress sheet gave. */
fun BaseFragment<*>.compressItems(details: Triple<String, String, Any>, paths: List<String>, onDone: (() -> Unit)?) =
    compressFiles(details, paths, onDone)

/** Moves [paths] to the trash; [category] is the kind of screen they came from. */
fun BaseFragment<*>.moveToTrash(paths: List<String>, category: PlaybackHelper?, onDone: (() -> Unit)?) =
    insertTrash(paths, category, onDone)

/** Moves [paths] to the safe folder. */
fun BaseFragment<*>.performOperation(paths: List<String>, category: PlaybackHelper?, onDone: (() -> Unit)?) =
    insertSafeFolder(paths, category, onDone)

/**
 * This is the same insertSafeFolder call as performOperation, under another name.
 */
fun BaseFragment<*>.moveFilesToSafeFolder(paths: List<String>, category: PlaybackHelper?, onDone: (() -> Unit)?) =
    insertSafeFolder(paths, category, onDone)

// The storage helpers in the form the pictures screen calls them: the context first.

fun isRestrictedSafPath(context: Context, path: String): Boolean = context.isRestrictedSafPath(path)

/**
 * Returns whatever the Context extension reports for path; nothing is cached here.
 */
fun isDocumentTreePath(context: Context, path: String): Boolean = context.isDocumentTreePath(path)

/**
 * The return type is a non-null Uri; turning the path into a Uri is left to the extension.
 */
fun getSafUri(context: Context, path: String): Uri = context.getSafUri(path)

/**
 * The return type allows null, so callers must handle a path for which no DocumentFile comes back.
 */
fun getDocumentFile(context: Context, path: String): DocumentFile? = context.getDocumentFile(path)

/**
 * The items arrive through callback as an ArrayList, not as a return value; both flags are passed
 * through as given.
 */
fun getSafFileItems(
    context: Context,
    path: String,
    showHidden: Boolean,
    getProperSize: Boolean,
    callback: (ArrayList<FileDirItem>) -> Unit
) = context.getSafFileItems(path, showHidden, getProperSize, callback)

/**
 * callback is nullable and is passed to the extension as it is.
 */
fun deleteItems(activity: Activity, files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    activity.deleteItems(files, allowDeleteFolder, callback)

/**
 * Shares every path in a single call on the given activity.
 */
fun sharePaths(activity: Activity, paths: List<String>) = activity.sharePaths(paths)
