/*
 * Shows the device's audio grouped into artists and handles row actions. Each emission of
 * localAudios is regrouped by artist name and submitted to a lazily built ArtistAdapter. Tapping a
 * row stores the artist on appViewModel and navigates to the detail screen. The menu button opens
 * ArtistMenuSheet, whose callback either hands the artist's tracks to the running MusicService or
 * queues them through mainViewModel and then launches SimplePlayerActivity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import databinding.FragmentArtistBinding
import app.model2.Artist
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudioBaseFragment as BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet
import app.playback.service.MusicServiceHelper as MediaPlayerHolder
import mapper.mediaId
import mapper.toSong as toSongEntity

class ArtistFragment : BaseFragment<FragmentArtistBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentArtistBinding = FragmentArtistBinding.inflate(inflater, container, false)

    override fun initView(bundle: Bundle?) {
        // The lazy adapter and its click callbacks are built on this first access.
        binding.artistRecyclerView.adapter = artistAdapter
    }

    override fun observerData() {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // groupBy never yields an empty group, so first() cannot fail. Groups keep
        // first-appearance order. For example, audios by A, B, A give two artists, A then B, and A
        // takes its albumId from its first track.
        appViewModel.localAudios.observe(viewLifecycleOwner) { audios ->
            artistAdapter.submitList(
                audios.groupBy { it.artistName }
                    .map { Artist(it.key, it.value, it.value.first().albumId, it.value.first().artistId) }
                    .toMutableList()
            )
        }
    }

    private val artistAdapter: ArtistAdapter by lazy {
        ArtistAdapter(
            onClick = {
                appViewModel.artist = it
                navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_audioDetailFragment)
            },
            onMenuClick = { artist ->
                showFileMenu(artist)
            }
        )
    }

    private fun showFileMenu(artist: Artist) {
        runIfAlive {
            // The callback is registered on the sheet class before a new instance is shown. Tags
            // not matched below are ignored.
            ArtistMenuSheet.setCallback { tag ->
                when (tag) {
                    "ADD_TO_PLAYLIST" -> {
                        showToast("Coming soon")
                    }
                    "ADD_TO_QUEUE" -> {
                        // A null activity makes this check false, so the fallback branch runs.
                        if (activity?.isServiceRunning(MusicService::class.java) == true) {
                            MediaPlayerHolder.addToQueue(artist.audios.map { it.toSongEntity() })
                        } else {
                            // With no running service, the tracks go to mainViewModel and the
                            // player activity is started. The also block sets trackIds and index 0
                            // while the Intent is being built, so both are set before
                            // startActivity runs.
                            mainViewModel.addToMusicQueue(ArrayList(artist.audios))
                            startActivity(
                                Intent(
                                    requireContext(),
                                    SimplePlayerActivity::class.java
                                ).also {
                                    mainViewModel.trackIds = ArrayList(artist.audios.map { it.mediaId })
                                    mainViewModel.currentIndex(0)
                                }
                            )
                        }
                    }
                    "PLAY_NEXT" -> {
                        if (activity?.isServiceRunning(MusicService::class.java) == true) {
                            // This follows the same split as ADD_TO_QUEUE, but a running service
                            // receives the songs through playNext instead.
                            MediaPlayerHolder.playNext(artist.audios.map { it.toSongEntity() })
                        } else {
                            mainViewModel.addToMusicQueue(ArrayList(artist.audios))
                            startActivity(
                                Intent(
                                    requireContext(),
                                    SimplePlayerActivity::class.java
                                ).also {
                                    mainViewModel.trackIds = ArrayList(artist.audios.map { it.mediaId })
                                    mainViewModel.currentIndex(0)
                                }
                            )
                        }
                    }
                }
            }
            ArtistMenuSheet().show(childFragmentManager, "")
        }
    }
}
