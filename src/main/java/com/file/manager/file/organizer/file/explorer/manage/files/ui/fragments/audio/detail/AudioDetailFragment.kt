/*
 * Shows the audio tracks of whichever artist, album or folder is set on the shared file view
 * model, lists them through StorageAdapterNew and hands playback to SimplePlayerActivity. initView
 * picks the source, fills the header and adapter, and copies the tracks into audioItems. Play,
 * shuffle, trash and safe-folder actions all index into audioItems. Every playback path writes the
 * queue, paths and start position into appViewModel before starting the activity. onDestroy clears
 * the three view model fields so a later detail screen does not reuse them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudioBaseFragment as BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.lockSettings
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import app.binding.ButtonListBinding
import app.dialogs2.FileInfoDialog
import model.Audio
import app.model2.MediaFileItem
import app.playback.service.MusicServiceHelper
import app.playback.service.MusicServiceHelper as MediaStoreUtils
import app.playback.service.MusicUtils as AlbumArtUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog as DialogFactory
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet as DeleteDialogFactory
import mapper.toSong as toPlaybackItem
import event.StorageType
import util.isValidIndex

class AudioDetailFragment : BaseFragment<ButtonListBinding>() {

    /**
     * Kept in the same order as the adapter's list, because adapter positions are used as indexes
     * here. Removals therefore change this list and then resubmit a fresh copy to the adapter.
     */
    private val audioItems = ArrayList<Audio>()

    override fun initView(savedInstanceState: Bundle?) {
        // Only the first non-null source counts, checked in the order artist, album, folder. If
        // all three are null the list stays empty, and the buttons wired by onLoadData only show
        // the "Empty List" toast.
        when {
            diComponent.fileViewModel().artist != null -> {
                val binding = binding
                diComponent.fileViewModel().artist?.let { artist ->
                    Glide.with(binding.iconImage)
                        .load(AlbumArtUtils.getAlbumArtUri(artist.albumId))
                        .placeholder(R.drawable.ic_album)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.iconImage)
                    // The artist branch sets only the description text and leaves titleText as it
                    // is, unlike the album branch.
                    binding.descriptionText.text = artist.artistName
                    binding.listView.adapter = storageAdapter
                    // toMutableList gives the adapter its own copy, so later removals from
                    // audioItems reach the adapter only through an explicit submitList.
                    storageAdapter.submitList(artist.audios.toMutableList())
                    audioItems.clear()
                    audioItems.addAll(artist.audios)
                }
            }

            diComponent.fileViewModel().album != null -> {
                val binding = binding
                diComponent.fileViewModel().album?.let { album ->
                    Glide.with(binding.iconImage)
                        .load(AlbumArtUtils.getAlbumArtUri(album.albumId))
                        .placeholder(R.drawable.ic_album)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.iconImage)
                    binding.descriptionText.text = album.albumName
                    binding.titleText.text = album.artistName
                    binding.listView.adapter = storageAdapter
                    storageAdapter.submitList(album.audios.toMutableList())
                    audioItems.clear()
                    audioItems.addAll(album.audios)
                }
            }

            diComponent.fileViewModel().folder != null -> {
                val binding = binding
                diComponent.fileViewModel().folder?.let { folder ->
                    Glide.with(binding.iconImage)
                        .load(R.drawable.ic_default_folder)
                        .into(binding.iconImage)
                    binding.descriptionText.text = folder.name
                    binding.listView.adapter = storageAdapter
                    storageAdapter.submitList(folder.audio.toMutableList())
                    audioItems.clear()
                    audioItems.addAll(folder.audio)
                }
            }
        }
        // BaseFragment loads only the screens it lists, so this screen wires its toolbar and its
        // Play all and Shuffle buttons itself.
        onLoadData()
    }

    /**
     * The adapter is created lazily on first access. Its item positions are the indexes used for
     * audioItems and for the trash and safe-folder actions below.
     */
    private val storageAdapter: StorageAdapterNew by lazy {
        StorageAdapterNew(
            activity = mainActivity,
            isSmallLayout = false,
            itemMoreClick = { pos, item ->
                val position = pos.toInt()
                runIfAlive {
                    // The callback is assigned on AudioMenuSheet itself, not on the sheet instance
                    // shown below. Each more-tap therefore replaces it with a handler bound to
                    // this item and position, and it must be set before show.
                    AudioMenuSheet.callback = { task ->
                        when (task) {
                            "SHARE" ->
                                activity?.let {
                                    it.shareFiles(arrayListOf(item.path))
                                }

                            "DETAILS" -> runIfAlive {
                                FileInfoDialog(it, item.path).show()
                            }

                            "OPEN_WITH" ->
                                activity?.let {
                                    it.openWith(item.path, true, 0)
                                }

                            "RENAME" -> {
                                // The path is read before renaming, so the queue removal in the
                                // completion block uses the old path.
                                val path = item.path
                                // After a rename, the old path is removed from the play queue and
                                // the listing is refreshed.
                                storageAdapter.renameItem(item) {
                                    MusicServiceHelper.removeFromQueue(path)
                                    updateSelection(StorageType.LOCAL)
                                }
                            }

                            "MOVE" -> {
                                // The item is first added to the adapter's selection, because
                                // copyOrMoveItems works on that selection. onTagChanged later
                                // reads it as selectedItems. The Boolean is false for move and
                                // true for copy.
                                storageAdapter.addToSelection(item)
                                storageAdapter.copyOrMoveItems(false)
                            }

                            "COPY" -> {
                                storageAdapter.addToSelection(item)
                                storageAdapter.copyOrMoveItems(true)
                            }

                            "MOVE_TO_LOCK" -> {
                                // A lock type of 0 sends the user to the lock setup screen through
                                // onDismissed. The file is not moved in that case.
                                if (globalContext.lockSettings().lockType() == 0) {
                                    onDismissed()
                                } else {
                                    moveToSafeFolder(position, item)
                                }
                            }

                            "ADD_TO_PLAYLIST" -> {}

                            "ADD_TO_QUEUE" ->
                                if (activity?.isServiceRunning(MusicService::class.java) == true) {
                                    MediaStoreUtils.addToQueue((item as Audio).toPlaybackItem())
                                } else {
                                    appViewModel.setQueue(arrayListOf(item as Audio))
                                    val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                                    appViewModel.setPaths(arrayListOf(item.path))
                                    appViewModel.position = 0
                                    startActivity(intent)
                                }

                            "PLAY_NEXT" ->
                                if (activity?.isServiceRunning(MusicService::class.java) == true) {
                                    MediaStoreUtils.playNext((item as Audio).toPlaybackItem())
                                } else {
                                    appViewModel.setQueue(arrayListOf(item as Audio))
                                    val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                                    appViewModel.setPaths(arrayListOf(item.path))
                                    appViewModel.position = 0
                                    startActivity(intent)
                                }

                            "DELETE" -> runIfAlive {
                                // The dialog's Boolean chooses the outcome. true adds the item to
                                // the adapter selection and deletes it through the adapter, while
                                // false moves the file at the captured position to trash.
                                DeleteDialogFactory.create({ confirmed ->
                                    if (confirmed) {
                                        storageAdapter.addToSelection(item)
                                        storageAdapter.deleteFiles()
                                    } else {
                                        moveToTrash(position)
                                    }
                                }, false).show(childFragmentManager, "delete_dialog")
                            }
                        }
                    }
                    // An empty string is used as the fragment tag.
                    AudioMenuSheet().show(childFragmentManager, "")
                }
            },
            fragmentManager = childFragmentManager,
            context = this,
            viewType = viewType,
            listener = { item, pos ->
                if (item is MediaFileItem) {
                    // The whole audioItems list becomes the queue and the tapped index becomes the
                    // start position. For example, tapping the third of five tracks starts at
                    // index 2, and the rest of the list plays from there.
                    appViewModel.setQueue(audioItems)
                    val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                    appViewModel.setPaths(ArrayList(audioItems.map { it.path }))
                    appViewModel.position = pos.toInt()
                    startActivity(intent)
                }
            }
        )
    }


    /**
     * The selection and a copy-or-move query string are stored on the session view model before
     * navigating, for the destination screen to read. A tag other than the four listed still
     * stores this state but navigates nowhere.
     */
    override fun onTagChanged(tag: String, isSaveFile: Boolean) {
        diComponent.fileViewModel().storageType = StorageType.LOCAL
        diComponent.sessionViewModel().apply {
            results = ArrayList(storageAdapter.selectedItems)
            // isSaveFile true maps to the copy query and false to the move query, matching the
            // Boolean passed to copyOrMoveItems above.
            query = if (isSaveFile) "local_storage_copy" else "local_storage_move"
        }
        when (tag) {
            "DROP_BOX" -> {
                navigateTo(
                    R.id.audioDetailFragment,
                    R.id.action_audioDetailFragment_to_dropBoxFragment
                )
            }

            "GOOGLE_DRIVE" -> {
                navigateTo(
                    R.id.audioDetailFragment,
                    R.id.action_audioDetailFragment_to_googleDriveFragment
                )
            }

            "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> {
                navigateTo(
                    R.id.audioDetailFragment,
                    R.id.action_audioDetailFragment_to_storageFragment
                )
            }
        }
    }

    /**
     * The file is looked up by position in audioItems; the item parameter is not used. An
     * out-of-range position does nothing.
     */
    override fun moveToSafeFolder(position: Int, item: MediaFileItem) {
        if (isValidIndex(position, audioItems)) {
            val path = audioItems[position].filePath
            val dialog = DialogFactory.create(
                getString(R.string.secure_your_files),
                getString(R.string.protect_important_files_move_to_safe_folder),
                getString(R.string.move_to_safe_folder)
            ) { isConfirmed ->
                if (isConfirmed) {
                    // Removal happens only in the completion block, after insertSafeFolder
                    // finishes. For example, moving position 2 of five tracks leaves four, and the
                    // adapter receives that new four-item copy.
                    insertSafeFolder(
                        listOf(path),
                        StorageType.LOCAL
                    ) {
                        MusicServiceHelper.removeFromQueue(path)
                        audioItems.removeAt(position)
                        storageAdapter.submitList(audioItems.toMutableList())
                    }
                }
            }
            dialog.show(childFragmentManager, "ConfirmationDialog")

        }
    }

    /**
     * Unlike moveToSafeFolder, this asks for no confirmation, and the same index check applies. On
     * completion the path leaves the play queue and both lists shrink by one.
     */
    override fun moveToTrash(position: Int) {
        if (isValidIndex(position, audioItems)) {
            val path = audioItems[position].filePath
            insertTrash(listOf(path), StorageType.LOCAL) {
                MusicServiceHelper.removeFromQueue(path)
                audioItems.removeAt(position)
                storageAdapter.submitList(audioItems.toMutableList())
            }
        }
    }

    /**
     * The three sources are cleared so that initView on a later instance picks only the source set
     * for it.
     */
    override fun onDestroy() {
        super.onDestroy()
        diComponent.fileViewModel().apply {
            artist = null
            album = null
            folder = null
        }
    }

    /**
     * Refresh reloads the local listing through updateSelection with the local storage type.
     */
    override fun onRefresh() {
        updateSelection(StorageType.LOCAL)
    }

    override fun onLoadData() {
        // The toolbar's back button pops this screen off the navigation stack.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Play all queues audioItems in list order and starts at index 0.
        binding.firstButton.setOnClickListener {
            if (audioItems.isNotEmpty()) {
                appViewModel.setQueue(audioItems)
                val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                appViewModel.setPaths(ArrayList(audioItems.map { it.path }))
                appViewModel.position = 0
                startActivity(intent)
            } else {
                Toast.makeText(globalContext, "Empty List", Toast.LENGTH_LONG).show()
            }
        }
        binding.secondButton.setOnClickListener {
            if (audioItems.isNotEmpty()) {
                // A shuffled copy is made once, and both the queue and the paths are built from
                // that same copy. This keeps queue and path indexes aligned, while audioItems
                // keeps its list order.
                val queue = ArrayList(audioItems.shuffled())
                appViewModel.setQueue(queue)
                val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                appViewModel.setPaths(ArrayList(queue.map { it.path }))
                appViewModel.position = 0
                startActivity(intent)
            } else {
                Toast.makeText(globalContext, "Empty List", Toast.LENGTH_LONG).show()
            }
        }
    }


    override fun onDismissed() {
        // backDestination is set before navigating so the lock screen can return to this screen
        // once a lock is set up.
        diComponent.fileViewModel().backDestination = R.id.audioDetailFragment
        navigateTo(
            R.id.audioDetailFragment,
            R.id.selectLockFragment
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonListBinding {
        // The view is inflated without being attached to the container; the fragment attaches the
        // returned root itself.
        return ButtonListBinding.inflate(inflater, container, false)
    }
}
