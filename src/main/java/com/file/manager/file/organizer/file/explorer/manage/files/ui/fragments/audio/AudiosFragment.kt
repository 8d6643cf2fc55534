/*
 * Shows the device's audio files in a list with a row of folder chips that filter it, and hands
 * the visible list to the audio player when an item is tapped. Each emission of the shared file
 * LiveData replaces allAudios, rebuilds the chips from the folder names and reapplies the current
 * filter, which refreshes displayedAudios. The single-item actions (trash, safe folder, compress)
 * look items up by position in displayedAudios. Copy and move store the selection and the action
 * in the shared pending operation before navigating to the chosen storage screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.SearchMenuListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudioBaseFragment as BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import databinding.FragmentAudiosBinding
import filter.FilterAdapter
import filter.FilterItem
import app.model2.MediaFileItem
import event.StorageType
import app.worker.TaskRunnable

class AudiosFragment :
    BaseFragment<FragmentAudiosBinding>() {
    val filterAdapter by lazy {
        // A chip tap stores the chosen filter and ends the adapter's action mode before the
        // filtered list is applied.
        FilterAdapter { model, position ->
            selectedFilter = model
            storageAdapter.finishActMode()
            AudiosFragment.filterByCategory(this, selectedFilter)
        }
    }
    var selectedFilter = FilterItem("All")

    companion object {

        // The "All" branch submits the full list and copies it into displayedAudios. Any other
        // name keeps only the items whose folderName equals that name exactly, and the result is
        // handed to a TaskRunnable on the UI thread.
        fun filterByCategory(fragment: AudiosFragment, category: FilterItem) {
            if (category.name == "All") {
                fragment.storageAdapter.submitList(fragment.allAudios)
                fragment.displayedAudios = ArrayList(fragment.allAudios)
            } else {
                val filtered = fragment.allAudios.filter { it.folderName == category.name }
                fragment.activity?.runOnUiThread(TaskRunnable(9, fragment, filtered))
            }
        }
    }

    /**
     * Created lazily on first access in initView. A tap on a MediaFileItem starts the player.
     */
    val storageAdapter by lazy {
        StorageAdapterNew(
            mainActivity,
            true,
            null,
            childFragmentManager,
            this,
            viewType
        ) { listItem, position ->
            if (listItem is MediaFileItem) {
                val intent = Intent(globalContext, AudioPlayerActivity::class.java)
                // The playlist is built from displayedAudios, so it follows the active filter, and
                // the tapped position is used as the index into that path list.
                playerViewModel.setPlaylist(ArrayList(displayedAudios.map { it.path }))
                Log.i("AudiosFragmentLogs", "currentSongPosition: $position")
                playerViewModel.setCurrentPosition(position)
                startActivity(intent)
            }
        }
    }


    /**
     * allAudios always holds the last full emission. displayedAudios holds what the current filter
     * shows.
     */
    var allAudios = ArrayList<MediaFileItem>()
    var displayedAudios = ArrayList<MediaFileItem>()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentAudiosBinding {
        return FragmentAudiosBinding.inflate(layoutInflater, group, false)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Each new view starts unfiltered, even if the fragment instance kept an earlier choice.
        selectedFilter = FilterItem("All")
        binding.noItemFound.msgText.text = ""
        binding.audioFolderReyclerView.adapter = filterAdapter
        binding.audioRecyclerView.adapter = storageAdapter
    }


    override fun observerData() {
        sharedModels.appViewModel.fileLiveData.observe(viewLifecycleOwner) {
            Log.d("TAG", "observerData: audio ${it.size}")
            allAudios = ArrayList(it)
            // Kotlin's toMutableSet keeps first-seen order. For example, folders Music, root,
            // Music, Downloads become All, Music, Downloads. Files in "root" still appear under
            // All but get no chip of their own.
            val allCategory =
                it.map { it.folderName }.toMutableSet().toMutableList()
            if (allCategory.contains("root")) {
                allCategory.remove("root")
            }
            allCategory.add(0, "All")
            filterAdapter.setItems(allCategory.map { FilterItem(it) })
            // Reapplies the stored filter so a data refresh does not reset the user's choice.
            AudiosFragment.filterByCategory(this, selectedFilter)
            d_2.e(binding.noItemFound.root, displayedAudios.isEmpty())
            d_2.e(binding.audioRecyclerView, displayedAudios.isNotEmpty())
        }

    }

    override fun clickListeners() {
        val selection = binding.audioSelection
        // Each button shares one listener class and is told apart by the integer code passed with
        // it.
        selection.actionOne.setOnClickListener(AudiosClickListener(this, 0))
        selection.closeButton.setOnClickListener(AudiosClickListener(this, 1))
        selection.actionTwo.setOnClickListener(AudiosClickListener(this, 2))
        selection.actionThree.setOnClickListener(AudiosClickListener(this, 3))
        selection.actionFour.setOnClickListener(AudiosClickListener(this, 4))
        val toolbar = binding.audioToolbar
        toolbar.setNavigationOnClickListener(AudiosClickListener(this, 5))
        toolbar.setOnMenuItemClickListener(SearchMenuListener(this, 2))
    }

    fun getSelectedItem(): List<MediaFileItem> {
        return storageAdapter.getSelectedItems()
    }

    override fun onStorageSelected(tag: String, isCopy: Boolean) {
        sharedModels.appViewModel.storageType = StorageType.LOCAL
        // Remember the selection and the pending operation for the destination screen
        val pendingOperation = sharedModels.pendingOperation
        // The selection is copied so that later changes in the adapter do not alter the pending
        // items.
        pendingOperation.items = ArrayList(storageAdapter.getSelectedItems())
        pendingOperation.action = if (isCopy) "local_storage_copy" else "local_storage_move"
        // An unmatched tag navigates nowhere, but the pending operation and storage type stay set.
        when (tag) {
            "DROP_BOX" -> navigateTo(
                R.id.audiosFragment,
                R.id.action_audiosFragment_to_dropBoxFragment
            )

            "EXTERNAL_STORAGE", "INTERNAL_STORAGE" -> navigateTo(
                R.id.audiosFragment,
                R.id.action_audiosFragment_to_deviceStoragesFragment
            )

            "GOOGLE_DRIVE" -> navigateTo(
                R.id.audiosFragment,
                R.id.action_audiosFragment_to_googleDriveFragment
            )
        }
    }

    override fun moveToTrash(position: Int) {
        // Out-of-range positions are ignored. On success only displayedAudios and the adapter row
        // change, and allAudios keeps the item until the next emission.
        if (position in displayedAudios.indices) {
            trashFiles(listOf(displayedAudios[position].filePath), StorageType.LOCAL) {
                displayedAudios.removeAt(position)
                storageAdapter.notifyItemRemoved(position)
            }
        }
    }

    override fun moveToSafeFolder(position: Int, item: MediaFileItem) {
        // The path is read before the dialog opens. The list entry is removed only if the user
        // confirms and the move succeeds.
        val path = displayedAudios[position].filePath
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder)
        ) {
            if (it) {
                moveFilesToSafeFolder(listOf(path), StorageType.LOCAL) {
                    displayedAudios.removeAt(position)
                    storageAdapter.notifyItemRemoved(position)
                }
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }


    override fun getSelectedPath(paths: List<String>) {
        storageAdapter.refreshPaths(paths, sharedModels.appViewModel)
    }

    override fun updateFavorite(oldPath: String, newPath: String) {
        Log.i("AudiosFragmentLogs", "updateFavorite: oldPath: $oldPath and newPath: $newPath")
        sharedModels.appViewModel.getUpdatedFavorite(oldPath, newPath)
    }

    override fun navigateToLock() {
        sharedModels.appViewModel.sourceFragmentId = R.id.audiosFragment
        navigateTo(R.id.audiosFragment, R.id.selectLockFragment)
    }

    override fun compress(position: Int) {
        if (position in displayedAudios.indices) {
            // Paths are captured before the sheet is shown. The sheet's result triple is passed on
            // to compressFiles together with these paths.
            val paths = listOf(displayedAudios[position].filePath)
            runIfAlive {
                CreateCompressSheet.newInstance { triple ->
                    compressFiles(triple, paths) {
                        storageAdapter.finishActMode()
                    }
                }.show(childFragmentManager, "CreateCompressSheet")
            }
        }
    }

    override fun onSelectionStarted() {
        d_2.d(binding.audioSelection.root)
    }

    override fun onDisCard() {
        d_2.b(binding.audioSelection.root)
    }

    override fun onRefresh() {
        refreshData(StorageType.LOCAL)
    }
}
