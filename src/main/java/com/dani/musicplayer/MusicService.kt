/*
 * Runs music playback as a service that is both started and bound. Media keys, the media session
 * callbacks, start intents and the screens all end up in play, pause, playNextSong, back and stop.
 * Every state change goes through notifyChange: it first updates the media session and
 * notification in handleChange, then broadcasts the action inside this package with sendChange.
 * playingQueue and originalQueue hold the same songs and are edited together, and currentPos
 * indexes playingQueue, with -1 meaning nothing is open. onCreate must run before any other
 * member, because mediaSession is lateinit and is used without checks.
 */
package com.dani.musicplayer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.ServiceCompat
import app.music.util.MusicBinder
import app.notification.MediaStyleNotification
import app.notification.PlaybackNotificationBase
import app.notification.RemoteViewsNotification
import audio.EqualizerState
import com.bumptech.glide.c_2
import com.dani.musicplayer.model.Song
import player.PlaybackState
import timer.SleepTimer
import java.io.File

/**
 * Plays the queue of songs: started by the screens that play music, then bound through
 * MusicServiceHelper. It keeps the queue and position, the shuffle and repeat modes, the sleep
 * timer, the playback speed saved under "playback_speed" and the audio effects of EqualizerState,
 * and shows its state in a media session and the "playing_notification" notification. Each change is
 * sent as a broadcast named after [PACKAGE] for the screens that follow the player.
 */
class MusicService : Service(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * Every action and broadcast name below is built from this prefix, so they all change
         * together.
         */
        const val PACKAGE = "com.dani.musicplayer"

        const val ACTION_TOGGLE_PAUSE = "$PACKAGE.togglepause"
        const val ACTION_PLAY = "$PACKAGE.play"
        const val ACTION_PAUSE = "$PACKAGE.pause"
        const val ACTION_STOP = "$PACKAGE.stop"
        const val ACTION_SKIP = "$PACKAGE.skip"
        const val ACTION_REWIND = "$PACKAGE.rewind"
        /**
         * As a start action it stops the service just like ACTION_STOP; stop() also broadcasts it
         * so the screens learn the service is ending.
         */
        const val ACTION_QUIT = "$PACKAGE.quitservice"

        const val PLAY_STATE_CHANGED = "$PACKAGE.playstatechanged"
        const val META_CHANGED = "$PACKAGE.metachanged"
        const val QUEUE_CHANGED = "$PACKAGE.queuechanged"
        const val REPEAT_MODE_CHANGED = "$PACKAGE.repeatmodechanged"
        const val SHUFFLE_MODE_CHANGED = "$PACKAGE.shufflemodechanged"
        const val MEDIA_STORE_CHANGED = "$PACKAGE.mediastorechanged"
        const val FAVORITE_STATE_CHANGED = "$PACKAGE.favoritestatechanged"

        const val SHUFFLE_MODE_NONE = 0
        const val SHUFFLE_MODE_SHUFFLE = 1

        const val REPEAT_MODE_NONE = 0
        const val REPEAT_MODE_ALL = 1
        /**
         * handleChange maps these three values to PlaybackStateCompat's ALL, ONE and NONE repeat
         * modes for the session.
         */
        const val REPEAT_MODE_THIS = 2

        const val NOTIFICATION_CHANNEL_ID = "playing_notification"
        /**
         * startForeground, notify and cancel all use this same id, so the foreground notification
         * and the paused one are a single entry.
         */
        const val NOTIFICATION_ID = 1

        /**
         * Rewind restarts the current song instead of going back once it has played this long.
         */
        const val REWIND_RESTART_MS = 5000

        /**
         * The speed is read once in onCreate and again whenever onSharedPreferenceChanged reports
         * this key, so a saved change applies to the current song at once.
         */
        const val SPEED_KEY = "playback_speed"
    }

    private val binder = MusicBinder(this)

    /**
     * This is a public field. addPath, removeSong and removeSongsAt edit it together with
     * originalQueue, so both lists keep the same songs.
     */
    @JvmField
    val playingQueue = ArrayList<Song>()

    /**
     * The queue in the order it was opened; playingQueue is this list shuffled while shuffle is on.
     */
    @JvmField
    val originalQueue = ArrayList<Song>()

    /**
     * -1 means no song is open; getSongAt then returns Song.EMPTY.
     */
    private var currentPos = -1

    /**
     * The playing song's index in playingQueue (position), under the queue screen's name.
     */
    val currentIndex: Int
        get() = position

    /**
     * Index of the current song in playingQueue. Setting it opens that song without starting it.
     */
    var position: Int
        get() = currentPos
        set(value) {
            // Setting the position never starts playback. An index outside the queue is ignored,
            // and currentPos keeps its old value.
            openTrackAt(value, false)
        }

    var shuffleMode = SHUFFLE_MODE_NONE
        private set

    /**
     * New services start with repeat-all, so the queue wraps around after its last song.
     */
    var repeatMode = REPEAT_MODE_ALL
        private set

    /**
     * stop() and onDestroy cancel the timer and clear this field.
     */
    var sleepTimer: SleepTimer? = null

    /**
     * When true the service quits as soon as the current song ends.
     */
    var stopOnExit = false

    /**
     * The field is null before onCreate and after onDestroy, which is why every use is null-safe
     * and falls back to -1, false or 1.0.
     */
    var playback: PlaybackState? = null
        private set

    lateinit var mediaSession: MediaSessionCompat
        private set

    private var playingNotification: PlaybackNotificationBase? = null
    /**
     * This flag records whether startForeground is in effect, so pausing calls stopForeground only
     * once per playing spell.
     */
    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        playback = PlaybackState(this).apply {
            // When a song ends playback moves on through onTrackEnded; a player error only
            // refreshes the session, the notification and the screens.
            onCompletion = { onTrackEnded() }
            onError = { notifyChange(PLAY_STATE_CHANGED) }
            // The starting speed is the float saved under SPEED_KEY, or 1.0 when none is saved.
            setSpeed(c_2.b0.getFloat(SPEED_KEY, 1.0f))
        }
        // The listener is removed again in onDestroy.
        c_2.b0.registerOnSharedPreferenceChangeListener(this)

        setupMediaSession()
        createNotificationChannel()
        // From Android 7 the notification is media-style and linked to the session token; older
        // releases use a RemoteViews layout.
        playingNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaStyleNotification(this, mediaSession.sessionToken)
        } else {
            RemoteViewsNotification(this)
        }
        // The effects are set up after the player exists, because they attach to its audio session
        // id.
        setUpAudioEffects()
    }

    private fun setupMediaSession() {
        val mediaButtonReceiverComponentName = ComponentName(applicationContext, MediaButtonIntentReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            component = mediaButtonReceiverComponentName
        }
        // The pending broadcast lets the system send media keys to MediaButtonIntentReceiver for
        // this session. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        val mediaButtonReceiverPendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE
        )
        mediaSession = MediaSessionCompat(
            this, "MusicService", mediaButtonReceiverComponentName, mediaButtonReceiverPendingIntent
        )
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                play()
            }

            override fun onPause() {
                pause()
            }

            override fun onSkipToNext() {
                playNextSong(true)
            }

            override fun onSkipToPrevious() {
                back(true)
            }

            override fun onStop() {
                stop()
            }

            override fun onSeekTo(pos: Long) {
                seek(pos.toInt())
            }

            // Keys that reach the session go through the same counting as broadcast keys, so a
            // headset press shares one click counter whichever way it arrives. The result reports
            // whether the key was used.
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                return MediaButtonIntentReceiver.handleIntent(this@MusicService, mediaButtonEvent)
            }
        })
        mediaSession.setMediaButtonReceiver(mediaButtonReceiverPendingIntent)
        // An active session is what the system routes media keys and lock-screen controls to.
        mediaSession.isActive = true
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java) ?: return
            // Checking first leaves an existing channel untouched; IMPORTANCE_LOW below keeps its
            // updates silent.
            if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "Playing notification", NotificationManager.IMPORTANCE_LOW
                )
                channel.setShowBadge(false)
                channel.enableLights(false)
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The effects are attached to this player's audio session; an effect the device lacks stays
     * null in EqualizerState.
     */
    private fun setUpAudioEffects() {
        val session = playback?.audioSessionId ?: return
        EqualizerState.equalizer = runCatching { Equalizer(0, session) }.getOrNull()?.also { equalizer ->
            val presets = arrayOfNulls<String>(equalizer.numberOfPresets + 1)
            presets[0] = "Custom"
            for (j in 0 until equalizer.numberOfPresets) {
                presets[j + 1] = equalizer.getPresetName(j.toShort())
            }
            EqualizerState.preset = presets
            EqualizerState.presetIndex = c_2.b0.getInt("preset", 0)
            // A saved index of 0, or one beyond the device's presets, leaves the bands as they
            // are.
            if (EqualizerState.presetIndex in 1..equalizer.numberOfPresets) {
                equalizer.usePreset((EqualizerState.presetIndex - 1).toShort())
            }
            equalizer.enabled = EqualizerState.equalizerEnabled
        }
        // Each effect is created inside its own runCatching, so an effect that fails becomes null
        // without stopping the others.
        EqualizerState.bassBoost = runCatching { BassBoost(0, session) }.getOrNull()
        EqualizerState.virtualizer = runCatching { Virtualizer(0, session) }.getOrNull()
        EqualizerState.reverb = runCatching { PresetReverb(0, session) }.getOrNull()
    }

    private fun releaseAudioEffects() {
        // Each effect is released before its field is cleared, so no native effect is left
        // allocated once the fields are null.
        EqualizerState.equalizer?.release()
        EqualizerState.bassBoost?.release()
        EqualizerState.virtualizer?.release()
        EqualizerState.reverb?.release()
        EqualizerState.equalizer = null
        EqualizerState.bassBoost = null
        EqualizerState.virtualizer = null
        EqualizerState.reverb = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action does nothing; START_NOT_STICKY means the system does
        // not recreate the service on its own after killing it.
        when (intent?.action) {
            ACTION_TOGGLE_PAUSE -> if (isPlaying()) pause() else play()
            ACTION_PLAY -> play()
            ACTION_PAUSE -> pause()
            ACTION_SKIP -> playNextSong(true)
            ACTION_REWIND -> back(true)
            ACTION_STOP, ACTION_QUIT -> stop()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * With nothing playing there is no reason to stay once the last screen has unbound.
     */
    override fun onUnbind(intent: Intent): Boolean {
        if (!isPlaying()) {
            stopSelf()
        }
        // Returning true makes the system call onRebind when a client binds again.
        return true
    }

    override fun onDestroy() {
        // Teardown runs in a fixed order. The timer and the listener go first, so no callback
        // reaches a released player. The effects are freed before the player whose session they
        // use, and the session is made inactive before it is released.
        sleepTimer?.cancel()
        sleepTimer = null
        c_2.b0.unregisterOnSharedPreferenceChangeListener(this)
        releaseAudioEffects()
        playback?.release()
        playback = null
        mediaSession.isActive = false
        mediaSession.release()
        removeNotification()
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == SPEED_KEY) {
            playback?.setSpeed(c_2.b0.getFloat(SPEED_KEY, 1.0f))
        }
    }

    fun isPlaying(): Boolean = playback?.isPlaying() ?: false

    fun getCurrentSong(): Song = getSongAt(currentPos)

    /**
     * Any index outside playingQueue, including -1, gives Song.EMPTY instead of throwing.
     */
    fun getSongAt(index: Int): Song =
        if (index >= 0 && index < playingQueue.size) playingQueue[index] else Song.EMPTY

    /**
     * Playback position of the current song in milliseconds, -1 when none is loaded.
     */
    fun currentPosition(): Int = playback?.currentPosition() ?: -1

    /**
     * The length of the current song, or -1 when there is no player.
     */
    fun duration(): Int = playback?.duration() ?: -1

    fun seek(millis: Int): Int {
        // The result is -1 with no player. The session state is refreshed either way, so external
        // controllers show the new position.
        val result = playback?.seek(millis) ?: -1
        updateMediaSessionPlaybackState()
        return result
    }

    /**
     * Opens a new queue: a copy of queue is kept as the original order and, while shuffle is on,
     * shuffled around the song at startPosition.
     */
    fun setQueue(startPosition: Int, queue: List<Song>, startPlaying: Boolean) =
        openQueue(startPosition, queue, startPlaying)

    fun openQueue(startPosition: Int, queue: List<Song>, startPlaying: Boolean) {
        // An empty queue, or a start index outside it, is ignored completely, and both queues keep
        // their old contents.
        if (queue.isEmpty() || startPosition < 0 || startPosition >= queue.size) return
        originalQueue.clear()
        originalQueue.addAll(queue)
        playingQueue.clear()
        // Both lists are filled from copies, so later edits to the caller's list do not reach the
        // service.
        playingQueue.addAll(originalQueue)
        var startAt = startPosition
        if (shuffleMode == SHUFFLE_MODE_SHUFFLE) {
            // Shuffling moves the chosen song to index 0. For example, [A,B,C,D] started at 2
            // becomes C followed by A, B and D in random order, and playback starts at 0.
            makeShuffleList(playingQueue, startPosition)
            startAt = 0
        }
        if (startPlaying) {
            playAt(startAt)
        } else {
            // Going through the position setter loads the song without starting it.
            position = startAt
        }
        notifyChange(QUEUE_CHANGED)
    }

    fun playAt(index: Int) {
        openTrackAt(index, true)
    }

    fun playSongAt(index: Int) = playAt(index)

    /**
     * Loads the song at index; it starts only when play is true. An index outside the queue changes
     * nothing.
     */
    fun openTrackAt(index: Int, play: Boolean) {
        if (index < 0 || index >= playingQueue.size) return
        currentPos = index
        // META_CHANGED is sent even when the file could not be opened, so the screens still show
        // the chosen song.
        val opened = playback?.setDataSource(playingQueue[index].data) ?: false
        notifyChange(META_CHANGED)
        // A successful start sends PLAY_STATE_CHANGED from inside play(). Every other outcome
        // sends it here, so the screens always get one play-state update.
        if (opened && play) {
            play()
        } else {
            notifyChange(PLAY_STATE_CHANGED)
        }
    }

    fun play() {
        val player = playback ?: return
        mediaSession.isActive = true
        // When the player has nothing loaded, the current song is loaded first. A position outside
        // the queue, or a failed load, ends the call with no broadcast.
        if (!player.isInitialized) {
            if (currentPos in playingQueue.indices) {
                if (!player.setDataSource(playingQueue[currentPos].data)) return
            } else {
                return
            }
        }
        if (player.start()) {
            notifyChange(PLAY_STATE_CHANGED)
        }
    }

    fun pause() {
        // A change is sent only when the player reports that it actually paused.
        if (playback?.pause() == true) {
            notifyChange(PLAY_STATE_CHANGED)
        }
    }

    fun playPause() {
        if (isPlaying()) pause() else play()
    }

    fun playNextSong(force: Boolean) {
        // With force true (skip from a key or the session), REPEAT_MODE_THIS still moves on; track
        // ends pass false and replay the same song.
        playAt(getNextPosition(force))
    }

    fun playPreviousSong(force: Boolean) {
        playAt(getPreviousPosition(force))
    }

    /**
     * Rewind: the current song starts again once it has played a few seconds, otherwise the
     * previous song plays.
     */
    fun back(force: Boolean) {
        // REWIND_RESTART_MS is 5000. At 7 s into a song rewind seeks to 0, and at 3 s it plays the
        // previous song. With no player the position is -1, so rewind goes to the previous song.
        if (currentPosition() > REWIND_RESTART_MS) {
            seek(0)
        } else {
            playPreviousSong(force)
        }
    }

    fun getNextPosition(force: Boolean): Int {
        var next = currentPos + 1
        val isLastTrack = currentPos == playingQueue.size - 1
        when (repeatMode) {
            // In a queue of 4 with currentPos 3: repeat-all and forced repeat-this give 0,
            // unforced repeat-this and no repeat give 3. At 1 every mode gives 2, except unforced
            // repeat-this, which stays at 1. With an empty queue currentPos is -1, so the result
            // is out of range and playAt ignores it.
            REPEAT_MODE_ALL -> if (isLastTrack) next = 0
            REPEAT_MODE_THIS -> if (force) {
                if (isLastTrack) next = 0
            } else {
                next = currentPos
            }
            else -> if (isLastTrack) next = currentPos
        }
        return next
    }

    fun getPreviousPosition(force: Boolean): Int {
        var previous = currentPos - 1
        when (repeatMode) {
            // At position 0, repeat-all and forced repeat-this wrap to the last index, and no
            // repeat stays at 0; an unforced repeat-this always returns currentPos.
            REPEAT_MODE_ALL -> if (previous < 0) previous = playingQueue.size - 1
            REPEAT_MODE_THIS -> if (force) {
                if (previous < 0) previous = playingQueue.size - 1
            } else {
                previous = currentPos
            }
            else -> if (previous < 0) previous = 0
        }
        return previous
    }

    /**
     * At the end of the last song without repeat the player stops at the start of that song.
     */
    private fun onTrackEnded() {
        if (stopOnExit) {
            // The flag is cleared first so it applies to one song end only.
            stopOnExit = false
            stop()
            return
        }
        // Only the last song with no repeat stops there. Every other case, including repeat-this,
        // goes through playNextSong(false), which replays the same song under repeat-this.
        if (repeatMode == REPEAT_MODE_NONE && currentPos == playingQueue.size - 1) {
            seek(0)
            notifyChange(PLAY_STATE_CHANGED)
        } else {
            playNextSong(false)
        }
    }

    fun setRepeatMode(mode: Int) {
        // An unknown mode is ignored with no broadcast.
        when (mode) {
            REPEAT_MODE_NONE, REPEAT_MODE_ALL, REPEAT_MODE_THIS -> {
                repeatMode = mode
                handleChange(REPEAT_MODE_CHANGED)
                sendChange(REPEAT_MODE_CHANGED)
            }
        }
    }

    fun toggleShuffle() {
        setShuffleMode(if (shuffleMode == SHUFFLE_MODE_NONE) SHUFFLE_MODE_SHUFFLE else SHUFFLE_MODE_NONE)
    }

    /**
     * Turning shuffle on moves the current song to the top of a shuffled queue; turning it off
     * returns to the original order at the current song.
     */
    fun setShuffleMode(mode: Int) {
        // Choosing the mode already in use returns early, with no broadcast.
        if (mode == shuffleMode) return
        when (mode) {
            SHUFFLE_MODE_SHUFFLE -> {
                shuffleMode = mode
                // With an empty queue only the mode changes; openQueue shuffles the next queue
                // when it is opened.
                if (playingQueue.isNotEmpty()) {
                    makeShuffleList(playingQueue, currentPos)
                    currentPos = 0
                }
            }
            SHUFFLE_MODE_NONE -> {
                shuffleMode = mode
                val current = getCurrentSong()
                playingQueue.clear()
                playingQueue.addAll(originalQueue)
                // The current song's first match in the original order becomes the position,
                // without reopening the song, so playback continues. If it is not found the
                // position is 0, and with an empty queue it is -1.
                currentPos = playingQueue.indexOf(current).coerceAtLeast(if (playingQueue.isEmpty()) -1 else 0)
            }
            else -> return
        }
        handleChange(SHUFFLE_MODE_CHANGED)
        sendChange(SHUFFLE_MODE_CHANGED)
        // QUEUE_CHANGED follows the mode broadcasts because the order of the queue has changed as
        // well.
        notifyChange(QUEUE_CHANGED)
    }

    private fun makeShuffleList(list: MutableList<Song>, current: Int) {
        if (list.isEmpty()) return
        if (current in list.indices) {
            // The song at current is taken out before shuffling and put back at index 0, so it
            // stays first. An index outside the list just shuffles everything.
            val song = list.removeAt(current)
            list.shuffle()
            list.add(0, song)
        } else {
            list.shuffle()
        }
    }

    /**
     * Appends the song stored at path, as the media store knows it, to both queues.
     */
    fun addPath(path: String) {
        val song = songFromPath(path)
        // The new song goes to the end of both lists, so even under shuffle it plays last.
        playingQueue.add(song)
        originalQueue.add(song)
    }

    /**
     * Drops every queued song stored at path; the song playing keeps its place when it stays.
     */
    fun removeSongsAt(path: String) {
        val current = getCurrentSong()
        // The current song is identified by its path before anything is removed.
        val removedCurrent = current.data == path
        // Every entry with this path is removed, including duplicates.
        playingQueue.removeAll { it.data == path }
        originalQueue.removeAll { it.data == path }
        if (playingQueue.isEmpty()) {
            // An empty queue resets the position to -1, stops the player and announces that
            // nothing is open.
            currentPos = -1
            playback?.stop()
            notifyChange(META_CHANGED)
            notifyChange(PLAY_STATE_CHANGED)
        } else if (removedCurrent) {
            val wasPlaying = isPlaying()
            // The song that slides into the current index is opened, clamped to the last index,
            // and it plays only if playback was running. For example, [A,B,C] playing B gives
            // [A,C] and opens C, while playing C gives [A,B] and opens B.
            openTrackAt(currentPos.coerceAtMost(playingQueue.size - 1), wasPlaying)
        } else {
            // The current song keeps playing, but its index is looked up again because earlier
            // entries may have been removed.
            currentPos = playingQueue.indexOf(current)
        }
        notifyChange(QUEUE_CHANGED)
    }

    /**
     * Drops the song at index of playingQueue; the song playing goes on unless it is the one
     * dropped, then the song that takes its place is opened.
     */
    fun removeSong(index: Int) {
        if (index < 0 || index >= playingQueue.size) return
        val song = playingQueue.removeAt(index)
        // The song is also removed from the original order, so turning shuffle off does not bring
        // it back.
        originalQueue.remove(song)
        if (playingQueue.isEmpty()) {
            currentPos = -1
            playback?.stop()
            notifyChange(META_CHANGED)
            notifyChange(PLAY_STATE_CHANGED)
        } else if (index < currentPos) {
            // An earlier removal shifts the current song down one place; with currentPos 3,
            // removing index 1 makes it 2.
            currentPos--
        } else if (index == currentPos) {
            // The next song moves into the freed index and is opened; removing the last song opens
            // the new last one instead.
            openTrackAt(currentPos.coerceAtMost(playingQueue.size - 1), isPlaying())
        }
        notifyChange(QUEUE_CHANGED)
    }

    private fun songFromPath(path: String): Song {
        // The cursor getters below read columns by position, so they depend on the order of this
        // array.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ARTIST,
        )
        // A failed query, or a path the media store does not know, falls through to a song built
        // from the file itself.
        runCatching {
            contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(path),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Returning from inside use still closes the cursor. A missing title falls
                    // back to the file name without its extension.
                    return Song(
                        id = cursor.getLong(0),
                        title = cursor.getString(1) ?: File(path).nameWithoutExtension,
                        trackNumber = cursor.getInt(2),
                        year = cursor.getInt(3),
                        duration = cursor.getLong(4),
                        data = path,
                        dateModified = cursor.getLong(5),
                        dateAdded = cursor.getLong(6),
                        albumId = cursor.getLong(7),
                        albumName = cursor.getString(8) ?: "",
                        artistId = cursor.getLong(9),
                        artistName = cursor.getString(10) ?: "",
                        albumArtist = null
                    )
                }
            }
        }
        val file = File(path)
        // The fallback song has id 0 and empty album and artist names. Its dates are the file's
        // modification time in seconds, to match the media store's units, and they are 0 when the
        // file does not exist.
        return Song(
            id = 0,
            title = file.nameWithoutExtension,
            trackNumber = 0,
            year = 0,
            duration = 0,
            data = path,
            dateModified = file.lastModified() / 1000,
            dateAdded = file.lastModified() / 1000,
            albumId = 0,
            albumName = "",
            artistId = 0,
            artistName = "",
            albumArtist = null
        )
    }

    fun notifyChange(what: String) {
        // The session and notification are updated before the screens are told, so both show the
        // same state.
        handleChange(what)
        sendChange(what)
    }

    /**
     * Brings the media session and the notification up to date after a change.
     */
    fun handleChange(what: String) {
        when (what) {
            PLAY_STATE_CHANGED -> {
                updateMediaSessionPlaybackState()
                updateNotification()
            }
            META_CHANGED -> {
                updateMediaSessionMetaData()
                updateMediaSessionPlaybackState()
                updateNotification()
            }
            QUEUE_CHANGED -> {
                updateMediaSessionMetaData()
                // An empty queue removes the notification and ends foreground; otherwise the
                // notification shows the current song.
                if (playingQueue.isEmpty()) {
                    removeNotification()
                } else {
                    updateNotification()
                }
            }
            // Repeat and shuffle changes only update the session's modes; the notification and
            // playback state are left alone.
            REPEAT_MODE_CHANGED -> mediaSession.setRepeatMode(
                when (repeatMode) {
                    REPEAT_MODE_ALL -> PlaybackStateCompat.REPEAT_MODE_ALL
                    REPEAT_MODE_THIS -> PlaybackStateCompat.REPEAT_MODE_ONE
                    else -> PlaybackStateCompat.REPEAT_MODE_NONE
                }
            )
            SHUFFLE_MODE_CHANGED -> mediaSession.setShuffleMode(
                if (shuffleMode == SHUFFLE_MODE_SHUFFLE) PlaybackStateCompat.SHUFFLE_MODE_ALL
                else PlaybackStateCompat.SHUFFLE_MODE_NONE
            )
        }
    }

    /**
     * Tells the screens of this app that what changed; they register for these actions.
     */
    fun sendChange(what: String) {
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(Intent(what).setPackage(packageName))
    }

    private fun updateMediaSessionPlaybackState() {
        // Every state other than playing is reported as paused, including a stopped player or an
        // empty queue.
        val state = if (isPlaying()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SEEK_TO
                )
                .setState(state, currentPosition().toLong(), playback?.speed ?: 1.0f)
                .build()
        )
    }

    private fun updateMediaSessionMetaData() {
        val song = getCurrentSong()
        // A song whose id is -1 clears the metadata. Songs built by songFromPath from a file have
        // id 0, so they still get metadata.
        if (song.id == -1L) {
            mediaSession.setMetadata(null)
            return
        }
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, song.albumArtist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (currentPos + 1).toLong())
                .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, song.year.toLong())
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playingQueue.size.toLong())
                .build()
        )
    }

    /**
     * While playing the service stays in the foreground with the notification; when paused the
     * notification stays but the service may be stopped by the system.
     */
    private fun updateNotification() {
        val notification = playingNotification ?: return
        val song = getCurrentSong()
        // Nothing is posted for a song whose id is -1.
        if (song.id == -1L) return
        notification.updatePlayPause(isPlaying())
        notification.update(song) {}
        if (isPlaying()) {
            // startForeground is called again on every update while playing; from Android 10 it
            // declares the media-playback foreground service type.
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                notification.build(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
            )
            isForeground = true
        } else {
            if (isForeground) {
                // DETACH leaves the notification showing but no longer tied to the service, so the
                // user can swipe it away. It is then reposted under the same id with the paused
                // state.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
                isForeground = false
            }
            getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification.build())
        }
    }

    private fun removeNotification() {
        // REMOVE ends foreground and takes the notification away; the cancel below also covers a
        // detached, paused notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        isForeground = false
        getSystemService(NotificationManager::class.java)?.cancel(NOTIFICATION_ID)
    }

    /**
     * Ends playback and the service: the queue is kept until the service is gone, and the screens
     * are told with the quitservice broadcast.
     */
    fun stop() {
        sleepTimer?.cancel()
        sleepTimer = null
        // The player is paused before it is stopped. Only broadcasts follow, because the session
        // and notification have already been dealt with here.
        playback?.pause()
        playback?.stop()
        removeNotification()
        mediaSession.isActive = false
        sendChange(PLAY_STATE_CHANGED)
        sendChange(ACTION_QUIT)
        // stopSelf leads to onDestroy, which releases the player, effects and session; clients
        // that are still bound keep the service alive until they unbind.
        stopSelf()
    }
}
