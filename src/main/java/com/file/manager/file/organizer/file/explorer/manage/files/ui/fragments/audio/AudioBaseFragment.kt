/*
 * Adapts the audio screens' hook names to BaseFragment by pairing overrides with open hooks. Each
 * override of a BaseFragment or listener method forwards to an open audio-named hook, and that
 * hook's default calls the BaseFragment version through super. A screen therefore overrides only
 * the audio name, and a call by either name reaches the same code. The trash, safe-folder and
 * refresh helpers only forward, and the view-model accessors fetch on each read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.model2.MediaFileItem
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import di.DiComponent
import filelist.FileListViewModel
import state.PlaybackHelper

/**
 * The base of the audio screens (the audio tab host, the tracks and artists tabs, the audio list
 * and the detail screen), which import it under the name BaseFragment.
 *
 * They were written against hooks that BaseFragment and its StorageActionListener carry under
 * other names; here each name leads to the other, and a hook a screen does not override keeps
 * BaseFragment's behaviour:
 * - viewCreated(state) is the screen's initView; clickListeners() and observerData() run once for
 *   every new view, right after onViewCreated (onViewStateRestored follows it).
 * - What the listener is told reaches the audio names: onProgress → moveToTrash, onItemClicked →
 *   moveToSafeFolder, onPageChanged → compress, onTagChanged → onStorageSelected, showMessage
 *   (renamed) → updateFavorite, onPathsSelected → getSelectedPath, onDismissed → navigateToLock,
 *   onDetached / onCancelled (selection started / ended) → onSelectionStarted / onDisCard.
 * - trashFiles, moveFilesToSafeFolder and refreshData are insertTrash, insertSafeFolder and
 *   updateSelection; sharedModels holds the file view model and the pending copy or move, and
 *   mainViewModel and playerViewModel are appViewModel.
 */
abstract class AudioBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * initView always lands here, and this class never calls BaseFragment's initView.
     */
    open fun viewCreated(savedInstanceState: Bundle?) {}

    override fun initView(state: Bundle?) = viewCreated(state)

    open fun clickListeners() {}

    open fun observerData() {}

    /**
     * super runs first, so the base restore finishes before the hooks. Because this callback comes
     * once per created view, listeners and observers are attached again each time the view is
     * rebuilt.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        clickListeners()
        observerData()
    }

    /**
     * The pattern for every pair below: the override hands the call to the audio hook, and the
     * hook's default goes back to BaseFragment through super. A screen overriding the hook
     * replaces BaseFragment's handling unless it calls super itself.
     */
    override fun onProgress(progress: Int) = moveToTrash(progress)

    open fun moveToTrash(position: Int) = super.onProgress(position)

    override fun onItemClicked(position: Int, item: MediaFileItem) = moveToSafeFolder(position, item)

    open fun moveToSafeFolder(position: Int, item: MediaFileItem) = super.onItemClicked(position, item)

    override fun onPageChanged(position: Int) = compress(position)

    open fun compress(position: Int) = super.onPageChanged(position)

    override fun onTagChanged(tag: String, isAdding: Boolean) = onStorageSelected(tag, isAdding)

    /**
     * The listener's isAdding arrives as isCopy and is passed on unchanged.
     */
    open fun onStorageSelected(tag: String, isCopy: Boolean) = super.onTagChanged(tag, isCopy)

    override fun showMessage(message: String, error: String) = updateFavorite(message, error)

    /**
     * The two strings arrive as message and error and are read as old and new paths; they go on in
     * the same order.
     */
    open fun updateFavorite(oldPath: String, newPath: String) = super.showMessage(oldPath, newPath)

    /**
     * The items whose favourite state is being toggled, kept while getSelectedPath runs.
     */
    private var favoriteItems: List<MediaFileItem> = emptyList()

    /**
     * The items are stored first so getSelectedPath, which sees only paths, can turn them back
     * into items. For example, items with paths a, b and c, and an override passing [b] up, give
     * just the b item.
     */
    override fun onPathsSelected(paths: List<MediaFileItem>) {
        favoriteItems = paths
        getSelectedPath(paths.map { it.path })
    }

    /**
     * The favourite state of [paths] is to be toggled; without an override the items go on to
     * BaseFragment as they came.
     */
    open fun getSelectedPath(paths: List<String>) =
        super.onPathsSelected(favoriteItems.filter { it.path in paths })

    override fun onDismissed() = navigateToLock()

    open fun navigateToLock() = super.onDismissed()

    override fun onDetached() = onSelectionStarted()

    open fun onSelectionStarted() = super.onDetached()

    override fun onCancelled() = onDisCard()

    open fun onDisCard() = super.onCancelled()

    /**
     * These forward unchanged; a null PlaybackHelper or callback is passed on as null.
     */
    fun trashFiles(paths: List<String>, intentAction: PlaybackHelper?, onDec: (() -> Unit)?) =
        insertTrash(paths, intentAction, onDec)

    fun moveFilesToSafeFolder(paths: List<String>, intentAction: PlaybackHelper?, onDec: (() -> Unit)?) =
        insertSafeFolder(paths, intentAction, onDec)

    fun refreshData(action: PlaybackHelper?) = updateSelection(action)

    /**
     * The players' queue holder (appViewModel), under the names the artists tab and the audio
     * list use.
     */
    val mainViewModel: FileListViewModel
        get() = appViewModel

    /**
     * This returns the same object as mainViewModel and appViewModel.
     */
    val playerViewModel: FileListViewModel
        get() = appViewModel

    /**
     * Each read makes a new SharedModels, and its getters ask the component again on every access.
     */
    val sharedModels: SharedModels
        get() = SharedModels(diComponent)

    /**
     * The shared file view model, and the session's pending copy or move.
     */
    class SharedModels(private val component: DiComponent) {
        val appViewModel: FileViewModel
            get() = component.fileViewModel()

        val pendingOperation: SessionViewModel
            get() = component.pendingOperation()
    }
}
