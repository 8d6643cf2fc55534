/*
 * Shows a floating video window drawn over other apps through WindowManager and plays it with
 * ExoPlayer. The constructor only inflates the layout and works out a centered window size.
 * setup(intent) reads the video and start position, then on its first call builds the player,
 * binds the views and adds the window before it plays and seeks. clean reverses this by removing
 * the window and releasing the session and player. The isShowing flag gates both paths, so calling
 * setup twice does not add the window twice, and calling clean twice does not release twice. The
 * order initPlayer, then bindViews is required, because binding reads the lateinit player.
 */
package app.pip

import android.content.Context
import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerView

import app.prefs.SettingsPrefs

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DecoderPriority
import com.file.manager.file.organizer.file.explorer.manage.files.core.service.PictureInPictureServices

import playlist.PlaylistManager

import java.io.File

import kotlin.NoWhenBranchMatchedException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PipPlayer(private val appContext: Context) : KoinComponent {
    lateinit var player: ExoPlayer
    private lateinit var trackSelector: DefaultTrackSelector
    private var mediaSource: MediaSession? = null
    private val windowManager: WindowManager
    private val pipView: View
    private var layoutParams: WindowManager.LayoutParams
    var isSmallScreen = false
    val pipScale = 1f
    private lateinit var playerView: PlayerView
    private lateinit var pipClose: ImageView
    private lateinit var pipNextBtn: ImageView
    private lateinit var pipPreviousBtn: ImageView
    lateinit var pipPlayPauseBtn: ImageView
    private lateinit var pipFullScreen: ImageView
    private var videoUri: String? = null
    private var playbackState: Int = 0
    private var mediaItemCount: Int = 0
    private var currentPosition: Long = 0L

    val shouldAutoPlay = true
    var sessionCallback: PictureInPictureServices? = null

    private val playerListener = PlayerEventListener(this)
    private val preferencesLazy: Lazy<SettingsPrefs> = inject()
    val currentMedia = PlaylistManager(0)



    init {
        windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        pipView = (appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_pic_in_pic_main, null)

        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O onward; older
        // versions use TYPE_PHONE.
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }

        // The width and height passed here are replaced below by the density-based size, and
        // isSmallScreen is still false at this point in construction.
        layoutParams = WindowManager.LayoutParams(
            com.bumptech.glide.d_2.w(appContext, if (isSmallScreen) 165 else 300),
            com.bumptech.glide.d_2.w(appContext, if (isSmallScreen) 280 else 170),
            0,
            0,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            -3
        )

        val displayWidth = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayWidth)

        layoutParams.gravity = Gravity.TOP or Gravity.START
        val scale = displayWidth.density
        // Example: with density 2.0 the window is 500x400 px; on a 1080x2340 display x =
        // (1080-500)/2 = 290 and y = (2340-400)/2 = 970, which centers it under TOP|START gravity.
        val width = (250 * scale).toInt()
        val height = (200 * scale).toInt()
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.x = (displayWidth.widthPixels - width) / 2
        layoutParams.y = (displayWidth.heightPixels - height) / 2
    }

    fun initPlayer() {
        val context = appContext
        val renderersFactory = DefaultRenderersFactory(context)
        // With fallback enabled, if a decoder fails to initialize the player tries the next
        // available decoder instead of failing.
        renderersFactory.setEnableDecoderFallback(true)
        val decoderPriority =
            preferencesLazy.value.prefs.getString("decoder_priority", "PREFER_DEVICE")
        // The enum ordinal is mapped to the extension renderer mode: ordinal 0 gives 1, ordinal 1
        // gives 2 and ordinal 2 gives 0. The else branch is reached only if DecoderPriority has
        // more than three entries.
        renderersFactory.setExtensionRendererMode(when (DecoderPriority.fromValue(decoderPriority!!).ordinal) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> throw NoWhenBranchMatchedException()
        })

        trackSelector = DefaultTrackSelector(context)
        // getParameters reads under the selector's lock so a concurrent update cannot be observed
        // half-written.
        val parameters = trackSelector.parameters
        val parametersBuilder = parameters.buildUpon()
        parametersBuilder.setPreferredAudioLanguage("")
        parametersBuilder.setPreferredTextLanguage("")
        trackSelector.setParameters(parametersBuilder.build())
        val builder = ExoPlayer.Builder(context)
        builder.setRenderersFactory(renderersFactory)
        builder.setTrackSelector(trackSelector)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // true lets the player take and give up audio focus itself.
        builder.setAudioAttributes(audioAttributes, true)
        // Playback pauses when audio output becomes noisy, for example when headphones are
        // unplugged.
        builder.setHandleAudioBecomingNoisy(true)
        player =
                builder.build()

        // Failures while building the media session or reading the audio session are logged and
        // swallowed, so the listener below is still attached.
        try {
            if (player.canAdvertiseSession()) {

                val sessionPlayer =
                    player
                mediaSource = MediaSession.Builder(context, sessionPlayer).build()
            }

            val currentPlayer = player
            val audioSessionId = if (currentPlayer is ExoPlayer) {
                currentPlayer.audioSessionId
            } else {
                0
            }

            LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        player.addListener(playerListener)
    }

    fun bindViews() {
        // Each view is looked up with !!, so a layout that lacks one of these ids fails here with
        // NullPointerException.
        playerView = pipView.findViewById<PlayerView>(R.id.pipPlayer)!!
        pipClose = pipView.findViewById<ImageView>(R.id.pipClose)!!
        pipNextBtn = pipView.findViewById<ImageView>(R.id.pipNextBtn)!!
        pipPreviousBtn = pipView.findViewById<ImageView>(R.id.pipPreviousBtn)!!
        pipPlayPauseBtn = pipView.findViewById<ImageView>(R.id.pipPlayPauseBtn)!!
        pipFullScreen = pipView.findViewById<ImageView>(R.id.pipFullScreeen)!!
        playerView.setShowBuffering(2)

        // This reads the lateinit player, so it throws UninitializedPropertyAccessException unless
        // initPlayer ran first.
        playerView.player = player
        // The on-screen controller hides after 2000 ms without interaction.
        playerView.setControllerShowTimeoutMs(2000)
        // Set click listeners for control buttons
        pipClose.setOnClickListener(ControlClickListener(this,0))
        // Each button is given this player and its own code, from 0 for close through 4 for full
        // screen.
        pipNextBtn.setOnClickListener(ControlClickListener(this,1))
        pipPreviousBtn.setOnClickListener(ControlClickListener(this,2))
        pipPlayPauseBtn.setOnClickListener(ControlClickListener(this,3))
        pipFullScreen.setOnClickListener(ControlClickListener(this,4))
    }



    fun pausePlayback() {
        player.pause()
        // Pausing switches the icon to ic_play, and setup switches it back to ic_pause when
        // playback starts.
        pipPlayPauseBtn.setImageResource(R.drawable.ic_play)
    }

    /**
     * Replaces whatever the player held with a single item whose media id is the URI string, then
     * prepares it. Because playWhenReady is true, playback starts once the item is ready.
     */
    fun playUri(uri: String) {
        videoUri = uri
        currentMedia.updateUri(uri)
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setMediaId(uri)
        mediaItemBuilder.setUri(Uri.parse(uri))
        val mediaItem = mediaItemBuilder.build()
        // buildUpon().build() yields an item equal to mediaItem.
        val mediaMetadata = mediaItem.buildUpon().build()

        // C.TIME_UNSET as the start position starts the item at its default position.
        player.setMediaItem(mediaMetadata, C.TIME_UNSET)
        player.setPlayWhenReady(shouldAutoPlay)
        player.prepare()
    }

    fun restoreFromIntent(intent: Intent) {
        val uriString = intent.getStringExtra("video_extra")
        // If the intent has no video_extra, File(null) throws NullPointerException here, before
        // any state is set.
        File(uriString)

        videoUri = uriString
        // A missing position defaults to 0, so playback starts from the beginning.
        currentPosition = intent.getLongExtra("currentPosition", 0L)

        Log.d("TAG", "settingData: $videoUri $currentPosition")
    }

    /**
     * Starts the pop-up from the service's start intent: reads the video and position, builds the
     * player, shows the floating window and plays from the saved position.
     */
    fun setup(intent: Intent) {
        restoreFromIntent(intent)
        // A second start while the window is up only switches the video.
        if (!isShowing) {
            initPlayer()
            bindViews()
            // The window can be added only after bindViews, because the views must be wired before
            // they are shown.
            windowManager.addView(pipView, layoutParams)
            isShowing = true
        }
        videoUri?.let { playUri(it) }
        // The seek must follow playUri, because setMediaItem with C.TIME_UNSET would otherwise
        // reset the position to the item's default.
        player.seekTo(currentPosition)
        pipPlayPauseBtn.setImageResource(R.drawable.ic_pause)
    }

    /**
     * isShowing is set only by setup and cleared only by clean.
     */
    private var isShowing = false

    /**
     * Removes the window and releases the player and its session; safe to call again after the
     * pop-up is gone.
     */
    fun clean() {
        // If setup never ran, clean returns here before it can touch the lateinit player.
        if (!isShowing) return
        isShowing = false
        windowManager.removeView(pipView)
        player.removeListener(playerListener)
        mediaSource?.release()
        mediaSource = null
        player.release()
    }

    /** The video on screen and the position in it, for going back to the full player. */
    fun currentVideo(): String? = videoUri

    /**
     * Returns the live playback position, unlike the currentPosition field, which holds the start
     * position taken from the intent. It throws if called before initPlayer.
     */
    fun currentPosition(): Long = player.currentPosition

    val context: Context
        get() = appContext
}
