/*
 * Gives screens one static entry point to a bound MusicService. bindMusicService starts and binds
 * the service, BoundServiceConnection fills in the shared service field, and each playback or
 * queue call then goes through that field and does nothing while it is null. Queue edits change
 * playingQueue and originalQueue together and then fire the queuechanged action through
 * handleChange and sendChange; when the queue is empty they open a fresh queue through playQueue
 * instead. connections maps each bind wrapper to its connection so unbindMusicService can release
 * it, and the service field is cleared once the last entry is gone.
 */
package app.playback.service

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import com.bumptech.glide.d_2
import com.dani.musicplayer.MusicService
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.compat.CompatDispatcher
import player.PlaybackState
import toast.ToastHelper
import java.util.WeakHashMap

object MusicServiceHelper {

    /**
     * Keyed weakly by the wrapper created in bindMusicService; unbindMusicService looks the entry
     * up by the dispatcher's target.
     */
    val connections = WeakHashMap<ContextWrapper, BoundServiceConnection>()
    /**
     * Set by BoundServiceConnection when the binder connects, and reset to null on disconnect or
     * after the last unbind; while it is null every call here is a no-op.
     */
    var service: MusicService? = null

    fun addToQueue(song: Song) {
        // queue reads the service's playingQueue, so an empty queue starts playback of just this
        // song instead of appending it.
        service?.also { s ->
            if (queue.isNotEmpty()) {
                s.playingQueue.add(song)
                s.originalQueue.add(song)
                s.handleChange("com.dani.musicplayer.queuechanged")
                s.sendChange("com.dani.musicplayer.queuechanged")
            } else {
                playQueue(0, ArrayList<Song>().apply { add(song) }, shuffle = false)
            }
            ToastHelper.showResource(s, R.string.added_title_to_playing_queue)
        }
    }

    fun addSongsToQueue(songs: ArrayList<Song>) {
        service?.also { s ->
            if (queue.isNotEmpty()) {
                s.playingQueue.addAll(songs)
                s.originalQueue.addAll(songs)
                s.handleChange("com.dani.musicplayer.queuechanged")
                s.sendChange("com.dani.musicplayer.queuechanged")
            } else {
                playQueue(0, songs, shuffle = false)
            }
            // One song shows the singular message; any other count, for example 5, shows the
            // plural message filled with songs.size.
            val string = if (songs.size == 1) {
                s.resources.getString(R.string.added_title_to_playing_queue)
            } else {
                s.resources.getString(R.string.added_x_titles_to_playing_queue, songs.size)
            }
            ToastHelper.showText(0, s, string)
        }
    }

    fun enqueueNext(song: Song) {
        service?.also { s ->
            if (queue.isNotEmpty()) {
                // Inserts right after the current track: with position 3 the song lands at index 4
                // in both playingQueue and originalQueue, using the same index for each list.
                val i = s.position + 1
                s.playingQueue.add(i, song)
                s.originalQueue.add(i, song)
                s.handleChange("com.dani.musicplayer.queuechanged")
                s.sendChange("com.dani.musicplayer.queuechanged")
            } else {
                playQueue(0, ArrayList<Song>().apply { add(song) }, shuffle = false)
            }
            ToastHelper.showResource(s, R.string.added_title_to_playing_queue)
        }
    }

    fun enqueueSongsNext(songs: ArrayList<Song>) {
        service?.also { s ->
            if (queue.isNotEmpty()) {
                val i = s.position + 1
                s.playingQueue.addAll(i, songs)
                s.originalQueue.addAll(i, songs)
                s.handleChange("com.dani.musicplayer.queuechanged")
                s.sendChange("com.dani.musicplayer.queuechanged")
            } else {
                playQueue(0, songs, shuffle = false)
            }
            val string = if (songs.size == 1) {
                s.resources.getString(R.string.added_title_to_playing_queue)
            } else {
                s.resources.getString(R.string.added_x_titles_to_playing_queue, songs.size)
            }
            ToastHelper.showText(0, s, string)
        }
    }

    fun addPathToQueue(path: String) {
        service?.also { s ->
            s.addPath(path)
            s.handleChange("com.dani.musicplayer.queuechanged")
            s.sendChange("com.dani.musicplayer.queuechanged")
        }
    }

    /**
     * All paths are added first, so listeners get one queuechanged event for the whole batch
     * rather than one per path.
     */
    fun addPathsToQueue(paths: ArrayList<String>) {
        service?.also { s ->
            for (path in paths) {
                s.addPath(path)
            }
            s.handleChange("com.dani.musicplayer.queuechanged")
            s.sendChange("com.dani.musicplayer.queuechanged")
        }
    }

    /**
     * Compares by identity, so only the very list the service already plays counts as the same
     * queue; then shuffle plays from startPosition, while no shuffle only moves position. Any
     * other list, even one with equal contents, goes to openQueue and the shuffle mode is then set
     * to 0; play and the List overloads copy into a new ArrayList, so they always take that path.
     */
    fun playQueue(startPosition: Int, queue: ArrayList<Song>, shuffle: Boolean = false) {
        var queueHasSong = false
        service?.also { s ->
            if (this.queue === queue) {
                queueHasSong = true
                if (shuffle) {
                    s.playSongAt(startPosition)
                } else {
                    s.position = startPosition
                }
            }
        }
        if (queueHasSong.not()) {
            service?.also { s ->
                s.openQueue(startPosition, queue, shuffle)
                service?.setShuffleMode(0)
            }
        }
    }

    fun playPosition(position: Int) {
        service?.also { s ->
            s.openTrackAt(position, true)
        }
    }

    /**
     * context must be an Activity or the cast throws; a child activity binds through its parent,
     * so the wrapper wraps the parent.
     */
    fun bindMusicService(context: Context, connection: ServiceConnection?): CompatDispatcher? {
        val activity = context as Activity
        val wrapper = ContextWrapper(activity.parent ?: activity)
        val service = Intent(wrapper, MusicService::class.java)
        // The service is started as well as bound, so it keeps running after unbinding; if
        // startService throws, the same intent goes to d_2.m0.
        try {
            context.startService(service)
        } catch (e: Exception) {
            d_2.m0(context, service)
        }
        val contextConnection = BoundServiceConnection(connection)
        // Only a successful bind is recorded and returns a dispatcher around the wrapper; on
        // failure null comes back and nothing is stored, although the service was already started.
        return if (wrapper.bindService(Intent().setClass(wrapper, MusicService::class.java), contextConnection, 1)) {
            connections[wrapper] = contextConnection
            CompatDispatcher(wrapper)
        } else null
    }

    fun unbindMusicService(dispatcher: CompatDispatcher?) {
        if (dispatcher == null) return
        // A dispatcher whose wrapper has no entry, such as one that was already unbound, returns
        // here without calling unbindService.
        val contextWrapper = dispatcher.target as ContextWrapper
        val contextConnection = connections.remove(contextWrapper) ?: return
        contextWrapper.unbindService(contextConnection)
        // The field is cleared only once no binding remains; BoundServiceConnection clears it on
        // disconnect too.
        if (connections.isEmpty()) {
            service = null
        }
    }

    fun toggleRepeat() {
        // Repeat mode 1 becomes 2, and any other value, such as 0 or 2, becomes 1.
        service?.also { s ->
            s.setRepeatMode(if (s.repeatMode == 1) 2 else 1)
        }
    }

    val queue: List<Song>
        get() = service?.playingQueue ?: emptyList()
    fun isPlaying(): Boolean = service?.isPlaying() ?: false
    val currentSong: Song
        get() = service?.getCurrentSong() ?: Song.EMPTY
    fun currentSong(): Song = currentSong
    /**
     * -1 while unbound or while the service has no playback; otherwise it is the playback's
     * currentPosition().
     */
    val position: Int
        get() = service?.let { (it.playback as PlaybackState?)?.currentPosition() } ?: -1

    /**
     * Length of the current song in milliseconds; -1 while unbound or before a song is loaded.
     */
    fun duration(): Int = service?.duration() ?: -1

    fun playPause() {
        service?.playPause()
    }

    /**
     * Drops the songs stored at path from the queue, e.g. after the file was renamed, trashed or
     * locked away.
     */
    fun removeFromQueue(path: String) {
        service?.removeSongsAt(path)
    }

    // The same calls under the names the screens reach this facade by (MusicManager,
    // MusicPlayerManager, MusicPlayerRemote, MediaPlayerHolder, PlaybackQueue).

    val musicService: MusicService?
        get() = service

    fun bind(context: Context, connection: ServiceConnection?): CompatDispatcher? =
        bindMusicService(context, connection)

    fun unbind(dispatcher: CompatDispatcher?) = unbindMusicService(dispatcher)

    /**
     * Hands the token of an earlier bind back, which unbinds it.
     */
    fun setCache(dispatcher: CompatDispatcher?) = unbindMusicService(dispatcher)

    /**
     * Stops playback and the service's foreground state.
     */
    fun cleanRelease() {
        service?.stop()
    }

    fun queue(): List<Song> = queue

    fun currentQueue(): List<Song> = queue

    fun currentSongs(): List<Song> = queue

    /**
     * Hands songs to the service as its new queue, playing from the first.
     */
    fun setQueue(songs: ArrayList<Song>) = playQueue(0, songs, true)

    /**
     * Opens songs as the service's queue at position (see playQueue).
     */
    fun play(position: Int, songs: List<Song>, startPlaying: Boolean) =
        playQueue(position, ArrayList(songs), startPlaying)

    fun enqueue(song: Song) = addToQueue(song)

    fun playNext(song: Song) = enqueueNext(song)

    fun playNext(songs: List<Song>) = enqueueSongsNext(ArrayList(songs))

    fun addToQueue(songs: List<Song>) = addSongsToQueue(ArrayList(songs))
}
