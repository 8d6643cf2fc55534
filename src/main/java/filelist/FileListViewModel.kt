/*
 * Holds two independent sets of audio state in one view model. The music-player side is a queue of
 * Audio objects with a start index, plus path and id lists that are set separately and cleared
 * together by deleteMusic; the alias methods all lead to setQueue, setPaths, setAudioIds or
 * setPosition. The preview side is a path list with an index and at most one MediaPlayer, and each
 * prepare releases the previous player first.
 */
package filelist

import android.media.MediaPlayer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model2.Album
import app.model2.Artist
import app.model2.Audio
import app.model2.AudioFolder
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.ImageRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What the screens hand to the two audio players, shared through Koin as one instance.
 *
 * The music player (SimplePlayerActivity) takes the queue in [state] and starts at [position].
 *
 * The preview player (AudioPlayerActivity) plays a list of paths from [currentPosition] on its own
 * MediaPlayer, which this class prepares and hands to the player screen when it is ready.
 */
class FileListViewModel(val imageRepository: ImageRepository) : ViewModel(), KoinComponent {

    /**
     * The audio library the tabs group into albums, artists and folders: the media store's audio
     * list that the shared file view model loads.
     */
    val allAudios: LiveData<ArrayList<Audio>>
        get() = get<FileViewModel>().audios

    val audioList: LiveData<ArrayList<Audio>>
        get() = allAudios

    /**
     * The songs the music player opens as its queue.
     */
    class QueueState {
        val audios = ArrayList<Audio>()
    }

    /**
     * There is one QueueState for the view model's whole life, and its list is refilled in place,
     * so a held reference to state.audios stays current.
     */
    val state = QueueState()

    /**
     * Index in state.audios where the music player starts.
     */
    @set:JvmName("setQueuePosition")
    var position: Int = 0

    /**
     * Paths and media ids of the queue, in its order.
     */
    val paths = ArrayList<String>()
    /**
     * These lists are independent of state.audios: setQueue leaves them alone, so callers must set
     * paths and ids themselves to keep all three in step.
     */
    val audioIds = ArrayList<Long>()

    /**
     * Replaces the music player's queue; it starts again at position 0.
     */
    fun setQueue(audios: List<Audio>) {
        state.audios.clear()
        state.audios.addAll(audios)
        position = 0
    }

    /**
     * This JVM name is required because this function and setPlaylist(ArrayList<String>) erase to
     * the same signature; Java sees this one as setAudioPlaylist.
     */
    @JvmName("setAudioPlaylist")
    fun setPlaylist(audios: ArrayList<Audio>) {
        setQueue(audios)
    }

    fun setFileItems(audios: ArrayList<Audio>) {
        setQueue(audios)
    }

    fun setPaths(list: ArrayList<String>) {
        paths.clear()
        paths.addAll(list)
    }

    fun setAudioIds(ids: ArrayList<Long>) {
        audioIds.clear()
        audioIds.addAll(ids)
    }

    /**
     * Forgets the queue handed to the music player.
     */
    fun deleteMusic() {
        state.audios.clear()
        paths.clear()
        audioIds.clear()
        position = 0
    }

    // The preview player.

    private val playlist = ArrayList<String>()

    var currentPosition: Int = 0
        private set

    /**
     * Set back to false whenever the preview player is released; within this class, only
     * playingState.set can make it true.
     */
    val isPlaying = MutableStateFlow(false)

    /**
     * Sets isPlaying, under the preview player's name.
     */
    val playingState = PlayingState()

    inner class PlayingState {
        fun set(playing: Boolean) {
            isPlaying.value = playing
        }
    }

    /**
     * Null before any prepare, after a failed prepare and after release; only prepare and
     * releasePlayer change it.
     */
    var mediaPlayer: MediaPlayer? = null
        private set

    private var onPlayerReady: ((MediaPlayer) -> Unit)? = null

    /**
     * Replaces the preview player's list; it starts again at the first path.
     */
    fun setPlaylist(paths: ArrayList<String>) {
        playlist.clear()
        playlist.addAll(paths)
        currentPosition = 0
    }

    fun setAudioList(paths: ArrayList<String>) {
        setPlaylist(paths)
    }

    fun setAudioPaths(paths: ArrayList<String>) {
        setPlaylist(paths)
    }

    fun setCurrentPosition(position: Int) {
        // There is no bounds check: with three paths, setCurrentPosition(5) makes songPath()
        // return "", and the next prepare only releases the old player.
        currentPosition = position
    }

    /**
     * The path at the current position, or "" for an empty list.
     */
    fun songPath(): String = playlist.getOrNull(currentPosition) ?: ""

    /**
     * Prepares the current path; callback gets the player once it can play.
     */
    fun setOnPlayerReady(callback: (MediaPlayer) -> Unit) {
        onPlayerReady = callback
        prepare(songPath(), callback)
    }

    /**
     * Moves to the next (forward) or previous path, wrapping around the list, and prepares it;
     * callback gets the new player once it can play.
     */
    fun moveTrack(callback: (MediaPlayer) -> Unit, forward: Boolean) {
        if (playlist.isEmpty()) return
        // Adding the size before the modulo keeps a step back non-negative. With 3 paths, forward
        // from 2 gives 0, and back from 0 gives (0 - 1 + 3) % 3 = 2.
        currentPosition = if (forward) {
            (currentPosition + 1) % playlist.size
        } else {
            (currentPosition - 1 + playlist.size) % playlist.size
        }
        prepare(songPath(), callback)
    }

    private fun prepare(path: String, callback: (MediaPlayer) -> Unit) {
        // Releasing first keeps at most one MediaPlayer alive; an empty path then leaves none.
        releasePlayer()
        if (path.isEmpty()) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
            // A player that is replaced or released before its asynchronous preparation ends fails
            // this identity check, so a late callback for an old track is dropped.
            player.setOnPreparedListener { prepared ->
                if (mediaPlayer === prepared) callback(prepared)
            }
            player.prepareAsync()
        } catch (e: Exception) {
            // If the data source fails, the player is released, mediaPlayer stays null and the
            // callback never runs.
            Log.e("FileListViewModel", "prepare: $path", e)
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        isPlaying.value = false
    }

    /**
     * Releases the preview player; the list and position stay.
     */
    fun release() {
        // The playlist and currentPosition are kept, so a later setOnPlayerReady prepares the same
        // track again.
        onPlayerReady = null
        releasePlayer()
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }

    // The same under the names the screens use.

    @JvmName("setAudioQueue")
    fun setAudioList(audios: ArrayList<Audio>) = setQueue(audios)

    fun setMusicList(audios: ArrayList<Audio>) = setQueue(audios)

    fun addToMusicQueue(audios: ArrayList<Audio>) = setQueue(audios)

    /**
     * A chosen list (the selected tracks) hands its audio tracks as the queue.
     */
    @JvmName("setMediaPlaylist")
    fun setPlaylist(items: List<MediaFileItem>) = setQueue(items.filterIsInstance<Audio>())

    /**
     * The media ids of the queue (the folders tab's name).
     */
    fun setQueue(ids: ArrayList<Long>) = setAudioIds(ids)

    var trackIds: ArrayList<Long>
        get() = audioIds
        set(value) = setAudioIds(value)

    fun setPathList(list: ArrayList<String>) = setPaths(list)

    /**
     * The position property's setter is named setQueuePosition on the JVM, so this explicit
     * setPosition does not clash with it.
     */
    fun setPosition(index: Int) {
        position = index
    }

    fun setCurrentIndex(index: Int) = setPosition(index)

    fun setSongPosition(index: Int) = setPosition(index)

    fun currentIndex(index: Int) = setPosition(index)

    val localAudios: LiveData<ArrayList<Audio>>
        get() = allAudios

    /**
     * The album, artist or folder the audio detail screen shows, kept on the file view model
     * (which the detail screen reads).
     */
    var selectedAlbum: Album?
        get() = get<FileViewModel>().album
        set(value) {
            get<FileViewModel>().album = value
        }

    var artist: Artist?
        get() = get<FileViewModel>().artist
        set(value) {
            get<FileViewModel>().artist = value
        }

    var selectedFolder: AudioFolder?
        get() = get<FileViewModel>().folder
        set(value) {
            get<FileViewModel>().folder = value
        }
}
