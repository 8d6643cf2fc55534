/*
 * Shared across the main activity's screens, it holds the device's file lists per kind, the
 * favourites, and hand-off values that one screen sets for the next to read. Each load method
 * launches a loader or fetch in viewModelScope with this view model, so it runs on the main
 * dispatcher until it suspends and stops when the view model is cleared. Screens read the lists
 * from the LiveData and StateFlow fields below. Many differently named methods lead to the same
 * place: the operation hooks all call reloadAll, and several favourite methods are one
 * updateFavorites call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.App
import app.model2.Audio
import app.model2.DateGroupedItems
import app.model2.FileDirItem
import app.model2.FolderListWithData
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.AppDataSource
import repository.FileUseCase
import repository.LocalDataSource
import state.PlaybackHelper
import java.io.File

/**
 * The files of the device by kind (pictures and videos grouped by date and by folder, audio,
 * documents, downloads, APKs, archives, apps) and the favorites, shared by the screens of the main
 * activity. Each load runs in the view model's scope; the lists are kept in LiveData and flows.
 */
class FileViewModel(
    useCase: FileUseCase,
    val appDataSource: AppDataSource,
    val localDataSource: LocalDataSource,
) : ViewModel() {

    /**
     * The constructor's useCase, exposed as a property.
     */
    val fileUseCase: FileUseCase = useCase

    /**
     * A plain MutableLiveData has no value (null) until it is set, and setting value must happen
     * on the main thread.
     */
    val pictureGroups = MutableLiveData<List<DateGroupedItems>>()
    val pictureFolders = MutableLiveData<List<FolderListWithData>>()
    val videoGroups = MutableLiveData<List<DateGroupedItems>>()
    val videoFolders = MutableLiveData<List<FolderListWithData>>()
    val filteredVideos = MutableLiveData<List<DateGroupedItems>>()
    val filteredFolders = MutableLiveData<List<DateGroupedItems>>()
    val groupedItemsLiveData = MutableLiveData<List<DateGroupedItems>>()
    val audiosLiveData = MutableLiveData<ArrayList<Audio>>()
    val documentsLiveData = MutableLiveData<ArrayList<MediaFileItem>>()
    val downloadFiles = MutableLiveData<ArrayList<MediaFileItem>>()
    val files = MutableLiveData<ArrayList<MediaFileItem>>()
    /**
     * StateFlows start as empty lists, so collectors get an empty list at once, and an equal list
     * set again is not emitted again.
     */
    val favorites = MutableStateFlow<List<FavoriteEntity>>(emptyList())
    val apksFlow = MutableStateFlow<List<MediaFileItem>>(emptyList())
    val archivesFlow = MutableStateFlow<List<MediaFileItem>>(emptyList())
    val appsFlow = MutableStateFlow<List<App>>(emptyList())

    /**
     * The item the trash / safe-folder preview shows: isTrash tells which of the two entities
     * holds it (set by the trash and safe-folder lists before they open the preview).
     */
    var isTrash: Boolean = false
    var trashEntity: com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity? = null
    var safeFolderEntity: com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity? = null

    /** The lists under the names the apps and archives screens read. */
    val installedApps get() = appsFlow
    /**
     * The getters return the very same flow objects, so a write to apksFlow is seen through
     * notInstalledApps, and likewise for the other two.
     */
    val notInstalledApps get() = apksFlow
    val archiveFiles get() = archivesFlow

    /** Set while a reload is running. */
    val refreshing = MutableLiveData(false)

    /** The last action handed in by a screen (trash, safe folder, compress...); null when none. */
    val selection = MutableLiveData<PlaybackHelper?>()

    /** Set each time all kinds have been asked to reload. */
    val updated = MutableLiveData<Long>()

    /** The folder the Downloads list is read from. */
    var downloadFolder: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /** Where the files the screens act on lie (the storage or the section they came from). */
    var currentStorageType: PlaybackHelper? = null

    /** The destination the lock screens return to once a lock is set. */
    var lockReturnDestination: Int = 0

    /** Where the files being acted on lie (local storage or an SD card). */
    var storageType: PlaybackHelper? = null

    /** The screen that opened the lock screens, and the one they go back to. */
    var lockSourceId: Int = 0
    /**
     * Delegation to another property: reading or writing lockSourceFragmentId or sourceFragmentId
     * reads or writes lockSourceId, so setting sourceFragmentId to 5 makes all three 5.
     */
    var lockSourceFragmentId: Int by this::lockSourceId
    var sourceFragmentId: Int by this::lockSourceId
    var backDestination: Int = 0
    /**
     * In the same way, returnDestinationId is backDestination under another name.
     */
    var returnDestinationId: Int by this::backDestination

    /** The kind of item the current operation came from (pictures, APK, ...). */
    var operationType: PlaybackHelper? = null

    /** The screen's current category (FileCategory), as set by updateMode. */
    var mode: Any? = null

    /** The audio album, artist or folder whose tracks are shown; null when none is. */
    var album: app.model2.Album? = null
    var artist: app.model2.Artist? = null
    var folder: app.model2.AudioFolder? = null

    /** The paths of the items a viewer is opened with, and the selected paths. */
    var itemPaths: ArrayList<String> = ArrayList()
    /**
     * Starts empty; setSelectedPaths writes it.
     */
    var selectedPaths: List<String> = emptyList()

    /** The result message of the last operation, shown once by its screen. */
    var operationResult: String? = null

    /** The pictures of the chosen album, grouped by date. */
    val groupedPictures get() = groupedItemsLiveData

    /** The category the favorites list is filtered by. */
    var searchFilter: String = "All"

    /** The category the search screen searches in ("All", or the screen it was opened from). */
    var searchCategory: String = "All"

    /** The paths of all videos in the order Home lists them, handed to the video player. */
    var videoPaths: ArrayList<String> = ArrayList()

    /**
     * The same objects as the fields above, not copies.
     */
    val pictures get() = pictureGroups
    val videos get() = videoGroups
    val audios get() = audiosLiveData
    val documents get() = documentsLiveData
    val downloads get() = downloadFiles

    /**
     * Each call launches a new fetch, so calling twice runs two fetches side by side.
     */
    fun loadImages() {
        viewModelScope.launch { fetchPicturesListGroupedByDate() }
    }

    fun loadVideos() {
        viewModelScope.launch { fetchVideosListGroupedByDate() }
    }

    fun loadAudio() {
        viewModelScope.launch { fetchAudioList() }
    }

    fun loadDocuments() {
        viewModelScope.launch { fetchDocuments() }
    }

    fun loadDownloads() {
        viewModelScope.launch { fetchDownloadFiles() }
    }

    fun loadApks() {
        viewModelScope.launch { fetchApkList() }
    }

    fun loadArchives() {
        viewModelScope.launch { fetchArchiveList() }
    }

    fun loadApps() {
        viewModelScope.launch { fetchAppList() }
    }

    /** Reloads every kind Home shows. */
    fun loadHomeData() = getAllData(this)

    fun loadFavorites() {
        viewModelScope.launch { getFavorites(this@FileViewModel) }
    }

    fun notifyUpdated() {
        // LiveData notifies on every set, equal or not; the timestamp tells observers when the
        // last request was made.
        updated.value = System.currentTimeMillis()
    }

    /** The position of [path] in [videoPaths], or -1. */
    fun indexOfVideo(path: String): Int = videoPaths.indexOf(path)

    /**
     * Overloads are picked by static type: a path typed as String goes to the String overload.
     * Anything else that is not a FileDirItem, including a String held in an Any? variable, gives
     * -1.
     */
    fun indexOfVideo(item: Any?): Int = when (item) {
        is FileDirItem -> indexOfVideo(item.path)
        else -> -1
    }

    /** Loads the files under [folder] (its sub-folders included) into [files]. */
    fun loadFiles(context: Context, folder: File) {
        // The loader gets this view model, the folder and the context, and does its work inside
        // the launched coroutine.
        viewModelScope.launch { SpecificFolderFilesLoader(this@FileViewModel, folder, context).load() }
    }

    fun updateFiles(context: Context, list: ArrayList<MediaFileItem>) {
        // Replaces files at once on the calling thread, which must be the main one; context is not
        // used.
        files.value = list
    }

    fun filterVideos(bucketName: String, context: Context) {
        // With three arguments, this call resolves to a top-level filterVideos, not to this
        // two-argument method.
        viewModelScope.launch { filterVideos(this@FileViewModel, bucketName, context) }
    }

    fun groupItems(items: List<MediaFileItem>, context: Context) {
        viewModelScope.launch { MediaGroupedItemsLoader(this@FileViewModel, items, context).load() }
    }

    /** Adds the paths not yet favorite, or removes them all when all are. */
    fun updateFavorites(paths: List<String>) {
        viewModelScope.launch { AddFavoritesTask(this@FileViewModel, paths).run() }
    }

    /**
     * setFavorites, addFavorites and toggle all forward to updateFavorites unchanged, so they
     * behave exactly like it whatever their names suggest.
     */
    fun setFavorites(paths: List<String>) = updateFavorites(paths)

    fun removeFromFavorites(paths: List<String>) {
        viewModelScope.launch { RemoveFavoritesTask(this@FileViewModel, paths).run() }
    }

    /** Moves a favorite along when its file is renamed or moved. */
    fun updateFavorite(oldPath: String, newPath: String) {
        viewModelScope.launch { UpdateFavoriteTask(this@FileViewModel, oldPath, newPath).run() }
    }

    /** Takes the action a screen has done; the lists it touches reload. */
    fun setSelection(action: PlaybackHelper) {
        // selection is set before the reload is launched, so its active observers get the action
        // first.
        selection.value = action
        viewModelScope.launch { HandleReloadAction(action, this@FileViewModel).run() }
    }

    fun clearSelection() {
        selection.value = null
    }

    fun onRefreshing() {
        refreshing.value = true
    }

    /**
     * onEmpty and onError end a refresh the same way, by clearing the flag.
     */
    fun onEmpty() {
        refreshing.value = false
    }

    fun onError() {
        refreshing.value = false
    }

    /**
     * onStorageType, onOperation, onCopy, onMove and onDone all do the same full reload.
     */
    fun onStorageType() = reloadAll()

    fun onOperation() = reloadAll()

    fun onCopy() = reloadAll()

    fun onMove() = reloadAll()

    fun onDone() = reloadAll()

    private fun reloadAll() {
        // The flag is cleared before getAllData starts, not when it finishes.
        refreshing.value = false
        getAllData(this)
    }

    fun updateMode(category: Any?) {
        // Untyped: whatever is passed is stored and read back as it is.
        mode = category
    }

    /** The position of [path] in [itemPaths], or -1. */
    fun indexOfPath(path: Any?): Int = when (path) {
        is String -> itemPaths.indexOf(path)
        is FileDirItem -> itemPaths.indexOf(path.path)
        else -> -1
    }

    /** Reloads every kind. */
    fun refresh(vararg options: Any?) = getAllData(this)

    /** Groups the pictures of [items] (an album) by date into groupedPictures. */
    fun loadPictures(context: Context, items: List<MediaFileItem>) = groupItems(items, context)

    /** Drops removed files from the lists: the lists are read again. */
    fun removePaths(paths: List<String>) = getAllData(this)

    /** A file was renamed: its favorite follows it and the lists are read again. */
    fun renameFile(oldPath: String, newPath: String) {
        // The favourite update is launched before the lists reload.
        updateFavorite(oldPath, newPath)
        getAllData(this)
    }

    fun addFavorites(paths: List<String>) = updateFavorites(paths)

    fun toggle(paths: List<String>) = updateFavorites(paths)

    /** Reloads every kind after a restore from the trash or the safe folder. */
    fun restoreData() {
        viewModelScope.launch { getRestoreData(this@FileViewModel) }
    }

    /** Records the paths an operation is working on (read back as [selectedPaths]). */
    @JvmName("recordSelectedPaths")
    fun setSelectedPaths(paths: List<String>) {
        // The @JvmName is needed because the var selectedPaths already compiles to a setter named
        // setSelectedPaths with the same JVM signature, and the two would clash.
        selectedPaths = paths
    }

    /** The favourite paths; the storage browser marks the listed items found among them. */
    suspend fun getAllPaths(): List<String> = localDataSource.getFavoritePaths()
}

/** The shared file view model under the name its pieces use. */
typealias MediaViewModel = FileViewModel
