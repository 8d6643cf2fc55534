/*
 * Builds the albums list by grouping every audio from the shared audio view model by album name
 * and submitting the result to the adapter. Tapping a row stores the album in that view model and
 * then navigates to the detail screen. The row menu opens a sheet whose tag either sends the
 * album's songs to the running music service or seeds the app view model and opens the player
 * activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CustomRecyclerBinding
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isMyServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.ArtistMenuSheet
import mapper.id
import mapper.toSong as asPlaylistMedia
import app.model2.Album
import app.playback.service.MusicServiceHelper as PlaybackQueue

class AlbumsFragment : BaseFragment<CustomRecyclerBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomRecyclerBinding {
        return CustomRecyclerBinding.inflate(inflater, container, false)
    }

    /**
     * Built on first access, from initView or the observer; the album is stored before navigating
     * so the detail screen can find it in the view model.
     */
    private val albumAdapter by lazy {
        AlbumAdapter(onClick = {
            diComponent.audioViewModel().apply {
                selectedAlbum = (it)
                navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_audioDetailFragment)

            }

        }) { album ->
            runIfAlive {
                // The callback is a property of the sheet class, so it is replaced before each
                // show to capture the album just tapped; unknown tags match no branch and do
                // nothing.
                ArtistMenuSheet.onTap = { tag ->
                    when (tag) {
                        "PLAY_NEXT" -> {
                            val hostActivity = activity
                            // With the service running, the converted songs go to playNext;
                            // otherwise the list, the ids and index 0 are set before
                            // startActivity, so they are in place when the player opens.
                            if (hostActivity != null && isMyServiceRunning(hostActivity, MusicService::class.java)) {
                                PlaybackQueue.playNext(album.audios.map { media -> media.asPlaylistMedia() })
                            } else {
                                appViewModel.setAudioList(ArrayList(album.audios))
                                val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                                appViewModel.setAudioIds(ArrayList(album.audios.map { audio -> audio.id }))
                                appViewModel.setCurrentIndex(0)
                                startActivity(intent)
                            }
                        }

                        "ADD_TO_QUEUE" -> {
                            val hostActivity = activity
                            // This is the same split as play next, except that a running service
                            // receives the songs through addToQueue.
                            if (hostActivity != null && isMyServiceRunning(hostActivity, MusicService::class.java)) {
                                PlaybackQueue.addToQueue(album.audios.map { media -> media.asPlaylistMedia() })
                            } else {
                                appViewModel.setAudioList(ArrayList(album.audios))
                                val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                                appViewModel.setAudioIds(ArrayList(album.audios.map { audio -> audio.id }))
                                appViewModel.setCurrentIndex(0)
                                startActivity(intent)
                            }
                        }

                        "ADD_TO_PLAYLIST" -> {
                            showToast("Coming soon")
                        }

                    }

                }
                ArtistMenuSheet().show(
                    childFragmentManager, ""
                )
            }
        }
    }

    override fun onPostViewCreated() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, and every
        // emission rebuilds all albums.
        diComponent.audioViewModel().allAudios.observe(viewLifecycleOwner) { audioList ->
            albumAdapter.submitList(audioList.groupBy {
                it.albumName
            }.map {
                Album(
                    albumName = it.key,
                    audios = it.value,
                    albumId = it.value.first().albumId,
                    artistName = it.value.first().artistName
                )
            }.toMutableList())

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().recyclerView.setAdapter(albumAdapter)
    }
}
