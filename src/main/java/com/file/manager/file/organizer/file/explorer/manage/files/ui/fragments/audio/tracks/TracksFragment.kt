/*
 * Lists the device's audio tracks from the shared audios data, keeps its own copy in audioList and
 * gives fresh copies of it to a StorageAdapterNew for display. Each row's menu branches on string
 * tags to delete, trash, lock, rename, copy, move, share, queue or play that one track. The two
 * callback classes at the end act on the adapter's whole multi-selection instead. A single track
 * moved to trash or the safe folder is removed from audioList by position and dropped from the
 * player queue, and the list is then submitted again. Playback goes to the running MusicService,
 * or through appViewModel into SimplePlayerActivity when the service isn't running.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentTracksBinding as ListItemBinding
import com.bumptech.glide.ViewFinder
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudioBaseFragment as BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isMyServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.lockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioMoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import app.dialogs2.FileInfoDialog
import mapper.toSong
import model.Audio
import app.model2.MediaFileItem
import app.playback.service.MusicServiceHelper as MusicPlayerRemote
import event.StorageType
import util.isValidIndex

class TracksFragment : BaseFragment<ListItemBinding>() {

    /**
     * Compresses only the track at position, as a one-path list. The sheet's callback returns a
     * triple of settings that is passed straight to compressFiles, and compressFiles' completion
     * clears any adapter selection.
     */
    override fun compress(position: Int) {

        if (isValidIndex(position, audioList)) {

            val file = listOf(audioList[position].path2)

            runIfAlive {
                CreateCompressSheet.newInstance { triple ->
                    compressFiles(
                        triple,
                        file
                    ) {
                        storageAdapter.clearSelection()
                    }
                }.show(childFragmentManager, "CreateCompressSheet")
            }

        }
    }

    /**
     * The four action-bar views share one listener type and are told apart only by the integer 0
     * to 3 passed with this fragment.
     */
    override fun clickListeners() {
        binding.txtPlaylist.setOnClickListener(TracksClickListener(this, 0))
        binding.txtQueue.setOnClickListener(TracksClickListener(this, 1))
        binding.txtDelete.setOnClickListener(TracksClickListener(this, 2))
        binding.txtMore.setOnClickListener(TracksClickListener(this, 3))

    }

    override fun onTagChanged(tag: String, dragSelectEnabled: Boolean) {
        // The storage type and the transfer data are written before navigating, so both are
        // already set when the destination opens.
        diComponent.sharedData().storageType = StorageType.STORAGE

        val selectedAudios = diComponent.transferData()
        selectedAudios.items = ArrayList(storageAdapter.getSelectedList())
        // A true dragSelectEnabled gives the copy key and false gives the move key. For example,
        // false stores local_storage_move as the operation.
        val settingKey = if (dragSelectEnabled) "local_storage_copy" else "local_storage_move"
        selectedAudios.operation = settingKey

        // An unrecognised tag navigates nowhere, but the transfer data above has already been
        // overwritten.
        when (tag) {
            "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> {
                // Both local storage tags lead to the same device storages destination, while each
                // cloud tag has its own screen.
                navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_deviceStoragesFragment)
            }

            "GOOGLE_DRIVE" -> {
                navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_googleDriveFragment)
            }

            "DROP_BOX" -> {
                navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_dropBoxFragment)
            }

        }
    }


    /**
     * Shows the selection action bar and hides the activity's mini player if that view exists.
     * onCancelled reverses both.
     */
    override fun onDetached() {
        ViewFinder.visible(binding.audioMenu)
        activity?.findViewById<ConstraintLayout>(R.id.miniRoot)?.let {
            ViewFinder.gone(it)
        }
    }

    /**
     * The list and the queue are updated inside insertTrash's callback, after the insert has run,
     * not before it.
     */
    override fun moveToTrash(position: Int) {
        if (isValidIndex(position, audioList)) {
            val audioModel = audioList[position].path2
            insertTrash(
                listOf(audioModel),
                StorageType.STORAGE
            ) {
                // The path leaves the player queue, then the row leaves audioList by index.
                // toMutableList hands the adapter a new list rather than the audioList instance
                // itself.
                MusicPlayerRemote.removeFromQueue(audioModel)
                audioList.removeAt(position)
                storageAdapter.submitList(audioList.toMutableList())
            }
        }
    }

    override fun onCancelled() {

        ViewFinder.gone(binding.audioMenu)
        // The mini player comes back only when MusicService is running. Otherwise only the action
        // bar is hidden.
        if (activity?.isMyServiceRunning(MusicService::class.java) == true) {
            activity?.findViewById<ConstraintLayout>(R.id.miniRoot)?.let {
                ViewFinder.visible(it)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListItemBinding {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_tracks, container, false)

        val binding = ListItemBinding.bind(rootView)

        return binding
    }

    /**
     * A confirmation comes first, and only a confirmed dialog moves the file. The same queue, list
     * and adapter update as in moveToTrash then follows the insert.
     */
    override fun moveToSafeFolder(position: Int, item: MediaFileItem) {
        if (isValidIndex(position, audioList)) {
            val audioModel = audioList[position].path2
            ConfirmationDialog.newInstance(
                getString(R.string.secure_your_files),
                getString(R.string.protect_important_files_move_to_safe_folder),
                getString(R.string.move_to_safe_folder)
            ) { confirmed ->
                if (confirmed) {
                    insertSafeFolder(
                        listOf(audioModel),
                        StorageType.STORAGE
                    ) {
                        MusicPlayerRemote.removeFromQueue(audioModel)
                        audioList.removeAt(position)
                        storageAdapter.submitList(audioList.toMutableList())
                    }
                }
            }.show(childFragmentManager, "ConfirmationDialog")

        }
    }

    override fun observerData() {
        // Each emission replaces audioList with a new ArrayList instead of changing the old one.
        // Observing with viewLifecycleOwner ties the updates to the view's lifetime.
        diComponent.sharedData().audios.observe(viewLifecycleOwner) {
            audioList = ArrayList(it)
            storageAdapter.submitList(audioList.toMutableList())

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reading storageAdapter here creates it if nothing has done so yet.
        binding.audioRecyclerView.adapter = storageAdapter

    }

    /**
     * Gives the callback classes below the adapter's current selection. They read it at the moment
     * a tag is chosen.
     */
    fun getSelectedItems(): List<MediaFileItem> {
        return storageAdapter.getSelectedList()
    }

    /**
     * Passes the selection and the shared data to the adapter, which adds or removes favorite
     * state for those items.
     */
    override fun onPathsSelected(paths: List<MediaFileItem>) {
        storageAdapter.addOrRemoveFavorite(paths, diComponent.sharedData())
    }


    /**
     * Logs the path pair and moves the favorite record in the shared data from oldPath to newPath.
     */
    override fun showMessage(oldPath: String, newPath: String) {
        Log.i("AudiosFragmentLogs", "updateFavorite: oldPath: $oldPath and newPath: $newPath")
        diComponent.sharedData().updateFavorite(oldPath, newPath)
    }

    override fun onDismissed() {
        // Records this fragment as the lock flow's source in the shared data, then navigates to
        // the lock selection screen.
        diComponent.sharedData().lockSourceId = R.id.audiosFragment
        navigateTo(R.id.audiosFragment, R.id.selectLockFragment)
    }

    override fun onRefresh() {
        updateSelection(StorageType.STORAGE)
    }

    /**
     * Built lazily on first use. The first lambda opens the row's menu sheet, and the last lambda
     * starts playback of the tapped track.
     */
    val storageAdapter: StorageAdapterNew by lazy {
        StorageAdapterNew(mainActivity,
            true,
            { listItem, _ ->
                // the row keeps the position it was bound at, stale once a removal moved it
                val position = audioList.indexOf(listItem)
                // Each tag below acts on this single row, listItem, together with the position
                // looked up above.
                runIfAlive {
                    AudioMenuSheet.newInstance { tag ->
                        when (tag) {
                            "DELETE" -> {
                                runIfAlive {
                                    DeleteBottomSheet.newInstance(
                                        { isPermenant ->
                                            if (isPermenant) {
                                                // Permanent deletion goes through the adapter's
                                                // selection: the row is added, then deleteFiles
                                                // runs. DeleteFromMenuCallback makes the same call
                                                // for a bulk selection.
                                                storageAdapter.addToSelection(listItem)
                                                storageAdapter.deleteFiles()
                                            } else {
                                                // Otherwise the track is trashed through
                                                // moveToTrash, using the position found by indexOf.
                                                moveToTrash(position)
                                            }
                                        },
                                        false
                                    ).show(childFragmentManager, "delete_dialog")
                                }

                            }

                            "MOVE_TO_LOCK" -> {
                                // no lock configured yet: open the lock setup first
                                if (globalContext.lockPrefs().lockType() == 0) {
                                    onDismissed()
                                } else {
                                    moveToSafeFolder(position, listItem)

                                }
                            }

                            "DETAILS" -> {
                                runIfAlive {
                                    FileInfoDialog(it, listItem.path).show()
                                }
                            }

                            "ADD_TO_PLAYLIST" -> {}

                            "OPEN_WITH" -> {
                                activity?.let {
                                    openWith(it, listItem.path, true, 0)
                                }
                            }


                            "MOVE" -> {
                                // Move and copy both go through the adapter's selection. The row
                                // is added, then copyOrMoveItems runs with isCopy false here and
                                // true under COPY.
                                storageAdapter.addToSelection(listItem)
                                storageAdapter.copyOrMoveItems(
                                    isCopy = false
                                )
                            }

                            "COPY" -> {
                                storageAdapter.addToSelection(listItem)
                                storageAdapter.copyOrMoveItems(isCopy = true)
                            }


                            "SHARE" -> {
                                activity?.let {
                                    it.shareFiles(arrayListOf(listItem.path))
                                }
                            }

                            "RENAME" -> {
                                // The path is read before renameItem, so the callback removes the
                                // old path from the player queue.
                                val path = listItem.path
                                storageAdapter.renameItem(listItem) {
                                    MusicPlayerRemote.removeFromQueue(path)
                                }

                            }

                            "ADD_TO_QUEUE" -> {
                                // Copying the activity property into a local val lets the null
                                // check and the service check use one smart-cast value.
                                val activity = activity
                                val isServiceRunning =
                                    activity != null && activity.isMyServiceRunning(MusicService::class.java)

                                // With MusicService running, the track is appended to its queue.
                                // Otherwise a new player starts with a one-track list at index 0,
                                // so the chosen track plays at once.
                                if (isServiceRunning) {
                                    MusicPlayerRemote.enqueue((listItem as Audio).toSong())
                                } else {
                                    appViewModel.setAudioList(arrayListOf(listItem as Audio))
                                    val playerIntent = Intent(
                                        globalContext,
                                        SimplePlayerActivity::class.java
                                    )
                                    appViewModel.setPathList(arrayListOf(listItem.path))
                                    appViewModel.setCurrentIndex(0)
                                    startActivity(playerIntent)

                                }
                            }

                            "PLAY_NEXT" -> {
                                // Works like ADD_TO_QUEUE, but a running service gets the song
                                // through playNext instead of enqueue. The fallback without the
                                // service is identical.
                                val activity = activity
                                val isServiceRunning =
                                    activity != null && activity.isMyServiceRunning(MusicService::class.java)

                                if (isServiceRunning) {
                                    MusicPlayerRemote.playNext((listItem as Audio).toSong())
                                } else {
                                    appViewModel.setAudioList(arrayListOf(listItem as Audio))
                                    val playerIntent = Intent(
                                        globalContext,
                                        SimplePlayerActivity::class.java
                                    )
                                    appViewModel.setPathList(arrayListOf(listItem.path))
                                    appViewModel.setCurrentIndex(0)
                                    startActivity(playerIntent)

                                }
                            }

                            else -> {}
                        }
                    }.show(childFragmentManager, "")
                }

            },
            childFragmentManager,
            this@TracksFragment,
            viewType,
            { audio, position ->
                if (audio is MediaFileItem) {
                    ViewFinder.SenEventValue("audio_play")
                    // The player gets the whole list, a path list in the same order and the tapped
                    // index. For example, tracks a, b and c with the second one tapped give paths
                    // [a, b, c] and current index 1.
                    appViewModel.setAudioList(audioList as ArrayList<Audio>)
                    val playerIntent = Intent(globalContext, SimplePlayerActivity::class.java)
                    appViewModel.setPathList(ArrayList(audioList.map { it.path }))
                    appViewModel.setCurrentIndex(position)
                    startActivity(playerIntent)
                }
            }
        )

    }

    /**
     * The fragment's own copy of the shown tracks. Positions from the adapter and from the row
     * menu index into it, and each change to it here is followed by a new submitList.
     */
    var audioList = arrayListOf<MediaFileItem>()


}


/**
 * Invoked with an activity, it opens the options sheet for the multi-selection and reads
 * getSelectedItems() when a tag is chosen.
 */
internal class MoreOptionsCallback(private val fragment: TracksFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AudioMoreMenuSheet.newInstance { tag ->
            when (tag) {
                "SELECT_ALL" -> {}


                "DETAILS" -> {
                    // Only the first selected track is shown. With nothing selected nothing
                    // happens, and once the dialog is shown the selection is cleared.
                    fragment.getSelectedItems().firstOrNull()?.let {
                        FileInfoDialog(fragment.mainActivity, it.path).show()
                        fragment.storageAdapter.clearSelection()

                    }
                }

                "RENAME" -> {
                    // Renames only the first selected track. Its path is captured first, so the
                    // callback drops the old path from the queue.
                    fragment.getSelectedItems().first().let {
                        val path = it.path
                        fragment.storageAdapter.renameItem(it) {
                            MusicPlayerRemote.removeFromQueue(path)
                        }

                    }
                }

                "COPY" -> {
                    // Copy and move hand the existing selection straight to the adapter.
                    fragment.storageAdapter.copyOrMoveItems(isCopy = true)

                }
                "MOVE" -> {
                    fragment.storageAdapter.copyOrMoveItems(isCopy = false)

                }

                "SHARE" -> {
                    // All selected paths are shared together in a single call.
                    fragment.activity?.let {
                        val paths =
                            fragment.getSelectedItems().map { audioFile -> audioFile.path }
                        it.shareFiles(ArrayList(paths))
                    }


                }

                "MOVE_TO_LOCK" -> {


                    fragment.runIfAlive {

                        // no lock configured yet: open the lock setup first
                        if (fragment.mainActivity.lockPrefs().lockType() == 0) {
                            fragment.storageAdapter.clearSelection()
                            fragment.onDismissed()
                        } else {
                            ConfirmationDialog.newInstance(
                                fragment.getString(R.string.secure_your_files),
                                fragment.getString(R.string.protect_important_files_move_to_safe_folder),
                                fragment.getString(R.string.move_to_safe_folder)
                            ) { confirmed ->
                                if (confirmed) {
                                    // Paths are read when the user confirms, not when the sheet
                                    // opened, so the selection at that moment is what moves.
                                    val paths =
                                        fragment.getSelectedItems()
                                            .map { audioFile -> audioFile.path }
                                    fragment.insertSafeFolder(
                                        paths,
                                        StorageType.STORAGE
                                    ) {
                                        fragment.storageAdapter.clearSelection()
                                    }
                                }

                            }.show(fragment.childFragmentManager, "ConfirmationDialog")
                        }
                    }
                }

                "FAVORITE" -> {
                    // Adds or removes favorite state for the whole selection through
                    // onPathsSelected.
                    fragment.onPathsSelected(fragment.getSelectedItems())
                }


                else -> {}
            }
        }.show(
            fragment.childFragmentManager, ""
        )
    }


}


/**
 * Bulk delete for the current selection. Permanent deletion is left to the adapter, while the
 * trash branch sends every selected path to insertTrash and clears the selection in its callback.
 */
internal class DeleteFromMenuCallback(private val fragment: TracksFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        DeleteBottomSheet.newInstance(
            { isPermenant ->
                if (isPermenant) {
                    fragment.storageAdapter.deleteFiles()
                } else {
                    fragment.getSelectedItems()
                        .map { audioFile -> audioFile.path }.let { paths ->
                            fragment.insertTrash(
                                paths,
                                StorageType.STORAGE
                            ) {
                                fragment.storageAdapter.clearSelection()
                            }

                        }
                }
            },
            false
        ).show(fragment.childFragmentManager, "delete_dialog")


    }


}
