/*
 * Shows the audio library grouped into folders and turns folder taps and menu actions into
 * navigation or playback. The fragment observes the audio view model's song list, groups it by
 * folder name into AudioFolder rows and hands them to a FolderAdapter, whose two callbacks drive
 * the rest. A tap records the folder on the audio view model and navigates to the detail screen.
 * The menu opens a bottom sheet whose string result either sends the folder's songs to the running
 * MusicService or loads them into the app view model and launches the player activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet
import app.binding.CustomRecyclerPanelBinding
import mapper.id
import mapper.toSong as toMediaItem
import app.model2.AudioFolder
import app.playback.service.MusicServiceHelper as PlaybackQueue

class AudioFolderFragment : BaseFragment<CustomRecyclerPanelBinding>() {
    /**
     * Built lazily on first use, which is either the initView call or the first list emission;
     * each callback receives the AudioFolder of the clicked row.
     */
    private val folderAdapter: FolderAdapter by lazy {  FolderAdapter(
        onClick = {item_->

            getDiComponent().getAudioViewModel().selectedFolder=item_

            navigateTo(
                root = R.id.audiosFragment,
                destination = R.id.action_audiosFragment_to_audioDetailFragment
            )
        },
        onMenuClick = { item ->
            runIfAlive {
                // The callback is assigned on ArtistMenuSheet itself, not on the new instance, so
                // every menu click replaces it with one that captures that click's folder, and it
                // is set before the sheet is shown.
                ArtistMenuSheet.callback = {
                    when (it) {
                        "ADD_TO_PLAYLIST" -> {
                            showToast("Coming soon")

                        }

                        "PLAY_NEXT" -> {
                            // With no attached activity the elvis yields false, so the branch that
                            // starts the player activity runs.
                            val isServiceRunning = activity?.isServiceRunning(MusicService::class.java) ?: false

                            // A running player takes the songs into its queue; otherwise the player is started with them
                            if (isServiceRunning) {
                                PlaybackQueue.playNext(item.audio.map { it.toMediaItem() })
                            }else{
                                // The folder's songs, their ids as the queue and index 0, the
                                // folder's first song, are all placed on the app view model before
                                // the activity is started.
                                getAppViewModel().setPlaylist(item.audio.toCollection(ArrayList()))
                                val intent = Intent(getGlobalContext(), SimplePlayerActivity::class.java).apply {
                                }
                                getAppViewModel().setQueue(ArrayList(item.audio.map { it.id }))
                                getAppViewModel().setCurrentIndex(defaultIndex)
                                startActivity(intent)

                            }
                        }

                        "ADD_TO_QUEUE" -> {

                            val isServiceRunning = activity?.isServiceRunning(MusicService::class.java) ?: false
                            if (isServiceRunning) {
                                PlaybackQueue.addToQueue(item.audio.map { it.toMediaItem() })
                            }else{
                                getAppViewModel().setPlaylist(item.audio.toCollection(ArrayList()))
                                val intent = Intent(getGlobalContext(), SimplePlayerActivity::class.java).apply {
                                }
                                getAppViewModel().setQueue(ArrayList(item.audio.map { it.id }))
                                getAppViewModel().setCurrentIndex(defaultIndex)
                                startActivity(intent)

                            }
                        }

                    }

                }
                ArtistMenuSheet().apply {
                }.show(childFragmentManager, "")
            }

        }
    )}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomRecyclerPanelBinding {

        return CustomRecyclerPanelBinding.inflate(inflater, container, false)

    }

    override fun onPostViewCreated() {
        // Each emission regroups the whole list, and groupBy keeps folders in order of first
        // appearance, so songs in folders A, B, A become two rows: A with 2 songs, then B with 1.
        getDiComponent().getAudioViewModel().audioList.observe(viewLifecycleOwner) { item ->
            val folders = item.groupBy { it.folderName }.map { (folderName, audios) ->
                AudioFolder(folderName, audios)
            }
            folderAdapter.submitList(folders.toMutableList())

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.setAdapter( folderAdapter)


    }

    companion object{
        const val defaultIndex=0

    }
}
