/*
 * Plays one song through a MediaPlayer held by FileListViewModel. onCreate builds the layout,
 * wires the buttons and registers setUpPlayer as the view model's player-ready callback. When that
 * callback fires, setUpPlayer sizes the seek bar, starts the repeating TaskRunnable, loads
 * artwork, title and total time, then calls play. play and pause keep playingState, the player and
 * the button icon in step, and onDestroy releases the player and abandons focus.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.binding.ActivityAudioPlayerBinding
import app.broadcast.BaseActivity
import app.worker.TaskRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runOnActivity
import focus.FocusChangeListener
import app.playback.service.MusicUtils as TimeFormatter
import filelist.FileListViewModel
import org.koin.android.ext.android.inject
import player.ProgressListener as ClickListener

class AudioPlayerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the player-ready callback is registered, so setUpPlayer can read
     * it.
     */
    lateinit var binding: ActivityAudioPlayerBinding
    val viewModel: FileListViewModel by inject()
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Assigned only in setUpPlayer; reading it before the player is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var runnable: TaskRunnable

    // Focus request for music playback; the attributes builder depends on the API level
    private val audioFocusRequest: AudioFocusRequestCompat = run {
        // Built once and reused by every play call, so onDestroy abandons the same request object
        // that was granted.
        val focusListener = FocusChangeListener(1, this)
        val focusHandler = Handler(Looper.getMainLooper())
        val attributesBuilder = AudioAttributesCompat.Builder()
        attributesBuilder.setContentType(2)
        AudioFocusRequestCompat.Builder(1)
            .setOnAudioFocusChangeListener(focusListener, focusHandler)
            .setAudioAttributes(attributesBuilder.build())
            .setWillPauseWhenDucked(false)
            .build()
    }
    /**
     * Lazy because an activity cannot look up system services before it is attached; the first
     * lookup happens in play or onDestroy.
     */
    private val audioManager: AudioManager
            by lazy { ContextCompat.getSystemService(this, AudioManager::class.java)!! }

    /**
     * Set to true by setUpPlayer once a player is ready.
     */
    var isPrepared = false

    companion object {

        private const val DEFAULT_POSITION = 0

        @JvmStatic
        fun setUpPlayer(activity: AudioPlayerActivity, mp: MediaPlayer) {

            activity.isPrepared = true
            with(activity.binding) {
                progressSeekbar.max = mp.duration
                activity.runnable = TaskRunnable(4, activity, mp)
                // A zero delay still queues the runnable on the main looper instead of running it
                // inline.
                activity.handler.postDelayed(activity.runnable, DEFAULT_POSITION.toLong())

                // The seek bar and completion listeners are bound to this player instance, so any
                // new player needs setUpPlayer again.
                progressSeekbar.setOnSeekBarChangeListener(ClickListener(activity, mp))
                mp.setOnCompletionListener(AudioPlayerCompletionListener(activity = activity))

                val path = activity.viewModel.songPath()
                activity.runOnActivity {
                    // A null bitmap and an error both fall back to the default thumbnail, so the
                    // icon is always set.
                    activity.viewModel.loadImage(
                        path,
                        onResult = { bitmap ->
                            activity.runOnActivity {
                                Glide.with(activity).load(
                                    bitmap ?: R.drawable.ic_music_thumbnail_default
                                ).into(songIcon)
                            }
                        },
                        onError = {
                            activity.runOnActivity {
                                Glide.with(activity)
                                    .load(R.drawable.ic_music_thumbnail_default).into(songIcon)
                            }
                        }
                    )
                }

                title.text = c_2.G(activity.viewModel.songPath())
                // The seek bar max and this label come from the same mp.duration value.
                songTotalTime.text = TimeFormatter.formatTime(time = mp.duration.toLong())

                // Playback starts automatically once the player is ready, with no tap needed.
                activity.play()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Everything that needs the player is deferred until the view model hands over its
        // prepared MediaPlayer.
        viewModel.setOnPlayerReady { mediaPlayer ->
            setUpPlayer(
                activity = this,
                mp = mediaPlayer,
            )
        }

        with(binding) {
            // Each listener gets the activity and an integer that selects the action it runs.
            toolbar.setNavigationOnClickListener(AudioPlayerClickListener(this@AudioPlayerActivity, 0) )
            playPauseButton.setOnClickListener(AudioPlayerClickListener(
                this@AudioPlayerActivity, 1)
            )
            nextButton.setOnClickListener(AudioPlayerClickListener(
                this@AudioPlayerActivity, 3)
            )
            previousButton.setOnClickListener(AudioPlayerClickListener(
                this@AudioPlayerActivity, 2)
            )
        }
    }

    fun pause() {
        // playingState changes before the player call, so it is updated even when mediaPlayer is
        // null.
        viewModel.playingState.set(false)
        viewModel.mediaPlayer?.pause()
        setPlayPauseIcon(icon = R.drawable.ic_music_play)
    }

    fun play() {
        viewModel.playingState.set(true)
        AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        viewModel.mediaPlayer?.start()
        setPlayPauseIcon(icon = R.drawable.ic_music_pause)
    }

    fun setPlayPauseIcon(@DrawableRes icon: Int) {
        Glide
            .with(this)
            .load(icon)
            .into(binding.playPauseButton)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's player first, then abandons the focus request that play used.
        viewModel.release()
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
    }
}
