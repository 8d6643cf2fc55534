/*
 * Plays a playlist of file paths or content URIs with Media3 ExoPlayer behind custom controls.
 * onCreate loads the intent into PlaylistManager and wires the buttons. onStart builds a player
 * and plays the current item; onStop saves the position and play state into pendingSeekPosition
 * and playWhenReady, then releases the player, so the pair repeats each time the screen is hidden
 * and shown. Button, time-bar and player events come back through helper listeners that call the
 * public methods here, and the info bar shows brief messages and scrub previews.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.binding.PlayerBinding
import app.listeners2.DialogClickListener
import app.worker.TaskRunnable
import com.dani.example.core.enums.VideoZoom
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.screenSize
import com.file.manager.file.organizer.file.explorer.manage.files.core.service.PictureInPictureServices
import playlist.PlaylistManager
import videoplayer.ExitClickListener
import videoplayer.TimeBarListener
import videoplayer.VideoPlayerEventListener
import java.io.File

/**
 * Plays a list of videos. The list comes from the "itemPaths" extra with the starting index in
 * "position", or from a single "video_extra" path (an outside open through the splash, marked by
 * "isFromSplash"); "currentPosition" resumes the first video at that time, as the pop-up player
 * does when it hands back to this screen.
 */
class VideoPlayerActivity : BaseActivity() {

    /**
     * Lazy, so layoutInflater is first read in onCreate, after the activity is attached.
     */
    val binding: PlayerBinding by lazy { PlayerBinding.inflate(layoutInflater) }

    /**
     * Null whenever the screen is stopped; the methods that use it return early or do nothing in
     * that state.
     */
    var player: ExoPlayer? = null
    /**
     * Replaced each time initPlayer builds a player.
     */
    lateinit var trackSelector: DefaultTrackSelector
    val playlistManager = PlaylistManager(0)

    /** The loading dialog shown until the first video is ready; the exit dialog dismisses it. */
    var progressDialog: Dialog? = null

    /** The dialog asking for the draw-over-apps permission pop-up play needs. */
    var dialog: AlertDialog? = null

    /**
     * Null when the layout has no btnPlayPause; every use goes through ?.
     */
    var playPauseButton: ImageView? = null

    // Scrub state shared with TimeBarListener.
    var seekPosition = -1L
    var resumeAfterScrub = false
    /**
     * Cleared by seekTo when a scrub ends.
     */
    var isScrubbing = false
    var currentPosition = 0L

    /** A position to seek to once the player is ready; 0 means none. */
    var pendingSeekPosition = 0L

    /** When false, the next video starts from its beginning instead of pendingSeekPosition. */
    var shouldRestorePosition = true
    /**
     * Carried from onStop to the next playVideo, so a paused video stays paused when the screen
     * returns.
     */
    var playWhenReady = true
    var firstFrameRendered = false
    var isLocked = false

    /**
     * UNKNOWN has zero width and height, so applyVideoLayout uses the screen size until a real
     * video size is known.
     */
    var videoSize: VideoSize = VideoSize.UNKNOWN
    /**
     * Starts at FIT, which matches videoZoom BEST_FIT.
     */
    var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    var videoZoom = VideoZoom.BEST_FIT
    var isFromSplash = false

    /**
     * A single listener instance, so releasePlayer removes the same object that initPlayer added.
     */
    private val playerListener = VideoPlayerEventListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        isFromSplash = intent.getBooleanExtra("isFromSplash", false)
        val itemPaths = intent.getStringArrayListExtra("itemPaths")
        val videoExtra = intent.getStringExtra("video_extra")
        // itemPaths takes priority over video_extra; when neither is present, the playlist stays
        // empty and the error dialog below is shown.
        when {
            !itemPaths.isNullOrEmpty() -> {
                val position = intent.getIntExtra("position", 0)
                // The start index is clamped: position 7 with 3 paths starts at index 2, and a
                // negative position starts at 0.
                playlistManager.setItems(itemPaths, position.coerceIn(0, itemPaths.size - 1))
            }

            !videoExtra.isNullOrEmpty() -> playlistManager.setItems(listOf(videoExtra), 0)
        }
        // The default of 0 means no resume position.
        pendingSeekPosition = intent.getLongExtra("currentPosition", 0L)

        bindControls()
        if (playlistManager.currentItem == null) {
            // Nothing to play: say so and leave when the dialog is confirmed.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.error_playing_video))
                .setMessage(getString(R.string.unknown_error))
                .setCancelable(false)
                .setPositiveButton("OK", ExitClickListener(this))
                .show()
            // Returning here leaves progressDialog null, and onStart then finds no current item,
            // so no player is ever built.
            return
        }
        // Not cancelable, so it stays up until onReady dismisses it, or onDestroy does.
        progressDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@VideoPlayerActivity))
            setCancelable(false)
            show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground and rebuilds the player that onStop released.
        val path = playlistManager.currentItem ?: return
        initPlayer()
        playVideo(path)
    }

    override fun onStop() {
        super.onStop()
        // The position is kept so the same video resumes where it was when the screen returns.
        player?.let {
            pendingSeekPosition = it.currentPosition
            playWhenReady = it.playWhenReady
            // Keeps pendingSeekPosition through the next playVideo instead of letting it be
            // zeroed.
            shouldRestorePosition = true
        }
        // Released on every stop, so no player is held while the screen is not visible.
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialogs do not outlive the destroyed window.
        progressDialog?.dismiss()
        dialog?.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view is sized in pixels, so it is recomputed with the new screen size after a
        // configuration change.
        applyVideoLayout(screenSize)
    }

    private fun initPlayer() {
        // After a stop the player is always null here; a call while a player already exists is
        // ignored.
        if (player != null) return
        trackSelector = DefaultTrackSelector(this)
        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
            .also {
                it.addListener(playerListener)
                // The listener and the view are attached before the first prepare in playVideo, so
                // the first ready event already reaches this screen.
                binding.playerView.player = it
            }
        // Shows the buffering spinner only while the player is set to play, not while it is
        // paused.
        binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
    }

    private fun releasePlayer() {
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        // Detaching the view keeps it from holding the released player.
        binding.playerView.player = null
        player = null
    }

    /** Looks up the controller's views and hands each button its action. */
    private fun bindControls() {
        val root = binding.root
        playPauseButton = root.findViewById(R.id.btnPlayPause)
        // Each button hands the activity and an action code to PlayerControlsClickListener; a view
        // missing from the layout is skipped through ?.
        root.findViewById<View>(R.id.btnBack)?.setOnClickListener(PlayerControlsClickListener(this, 0))
        root.findViewById<View>(R.id.btnUnlock)?.setOnClickListener(PlayerControlsClickListener(this, 1))
        root.findViewById<View>(R.id.btnAudioTrack)?.setOnClickListener(PlayerControlsClickListener(this, 2))
        root.findViewById<View>(R.id.btnSubtitle)?.setOnClickListener(PlayerControlsClickListener(this, 3))
        root.findViewById<View>(R.id.btnFit)?.setOnClickListener(PlayerControlsClickListener(this, 4))
        root.findViewById<View>(R.id.btnZoom)?.setOnClickListener(PlayerControlsClickListener(this, 5))
        root.findViewById<View>(R.id.btnRotate)?.setOnClickListener(PlayerControlsClickListener(this, 6))
        root.findViewById<View>(R.id.btnLock)?.setOnClickListener(PlayerControlsClickListener(this, 7))
        playPauseButton?.setOnClickListener(PlayerControlsClickListener(this, 8))
        root.findViewById<View>(R.id.btnNext)?.setOnClickListener(PlayerControlsClickListener(this, 9))
        root.findViewById<View>(R.id.btnPrevious)?.setOnClickListener(PlayerControlsClickListener(this, 10))
        root.findViewById<View>(R.id.btnPopUp)?.setOnClickListener { startPopUpPlay() }
        // The Media3 time bar reports scrub events to TimeBarListener, which works with the scrub
        // fields above.
        root.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
            ?.addListener(TimeBarListener(this))
        // The title bar follows the controller, so it hides with the controls.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            binding.controlsBar.visibility = visibility
        })
        root.findViewById<View>(R.id.topController)?.let { topController ->
            // Keeps the top buttons below the status bar.
            root.post(TaskRunnable(TaskRunnable.UPDATE_CONTROLLER_PADDING, topController.layoutParams, this))
            root.post { topController.requestLayout() }
        }
    }

    /** Plays [path], moving the playlist position to it. */
    fun playVideo(path: String) {
        // Nothing plays before initPlayer runs, so next and previous do nothing while the screen
        // is stopped.
        val player = player ?: return
        playlistManager.updateUri(path)
        // A caller that wants a fresh start sets shouldRestorePosition to false just before
        // calling; the flag is set back to true, so only that one call is affected.
        if (!shouldRestorePosition) pendingSeekPosition = 0L
        shouldRestorePosition = true
        firstFrameRendered = false
        binding.titleText.text = File(path).name
        val uri = if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path) else Uri.fromFile(File(path))
        player.setMediaItem(MediaItem.Builder().setMediaId(path).setUri(uri).build())
        player.playWhenReady = playWhenReady
        player.prepare()
        // The icon shows the next action: pause while playing, play while paused.
        playPauseButton?.setImageResource(if (playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)
    }

    /** Called by the player listener each time the video becomes ready. */
    fun onReady() {
        // Dismissed on every ready event; after the first one it is already null, so later videos
        // show no loading dialog.
        progressDialog?.dismiss()
        progressDialog = null
        playPauseButton?.setImageResource(if (player?.playWhenReady == true) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
        isScrubbing = false
        // Hides the info bar one second after the scrub ends.
        binding.infoBar.postDelayed({ binding.infoBar.isVisible = false }, INFO_TIMEOUT_MS)
    }

    /** Shows where a scrub would land, as a share of the video's length. */
    fun updateSeekPreview(position: Long) {
        val duration = player?.duration ?: C.TIME_UNSET
        binding.infoBar.isVisible = true
        // TIME_UNSET is negative and a duration of 0 would divide by zero, so the bar stays hidden
        // until a positive duration is known.
        binding.progressBar.isVisible = duration > 0
        if (duration > 0) {
            binding.progressBar.max = 1000
            // Counted in tenths of a percent: 30 s into a 120 s video gives 30000 * 1000 / 120000
            // = 250 of 1000; multiplying before dividing keeps precision in Long arithmetic.
            binding.progressBar.progress = (position * 1000 / duration).toInt()
        }
    }

    fun updateTimeLabels(currentTime: String, durationText: String) {
        binding.infoBar.isVisible = true
        binding.primaryText.text = currentTime
        binding.secondaryText.text = durationText
    }

    /**
     * Sizes the player: at HUNDRED_PERCENT the view takes the video's own pixel size, otherwise
     * the whole screen.
     */
    fun applyVideoLayout(screen: Point) {
        val params = binding.playerView.layoutParams
        // HUNDRED_PERCENT uses RESIZE_MODE_FIT inside a view sized to the video's own pixels, so a
        // 640x360 video shows at 640x360 px, centred.
        if (videoZoom == VideoZoom.HUNDRED_PERCENT && videoSize.width > 0 && videoSize.height > 0) {
            params.width = videoSize.width
            params.height = videoSize.height
        } else {
            params.width = screen.x
            // Every other zoom, and 100% before the size is known, takes the full screen.
            params.height = screen.y
        }
        // Centred only when the parent is a FrameLayout.
        if (params is FrameLayout.LayoutParams) params.gravity = android.view.Gravity.CENTER
        binding.playerView.layoutParams = params
    }

    fun setResizeMode(mode: Int, showInfo: Boolean) {
        resizeMode = mode
        binding.playerView.resizeMode = mode
        if (showInfo) {
            showInfo(
                when (mode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> "Fixed width"
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> "Fixed height"
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> "Fill"
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> "Zoom"
                    else -> "Fit"
                }
            )
        }
    }

    /** The fit button steps through the player's resize modes. */
    fun onFitClicked() {
        // Cycles through 0 to 4: ZOOM (4) + 1 gives 5 % 5 = 0, which is FIT.
        setResizeMode((resizeMode + 1) % RESIZE_MODE_COUNT, true)
    }

    fun applyVideoZoom(zoom: VideoZoom, showInfo: Boolean) {
        videoZoom = zoom
        // The mode is set without its own message, so only the zoom name appears.
        setResizeMode(
            when (zoom) {
                VideoZoom.BEST_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                VideoZoom.STRETCH -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                VideoZoom.CROP -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // 100% gets its effect from the view size set in applyVideoLayout, not from a
                // resize mode.
                VideoZoom.HUNDRED_PERCENT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }, false
        )
        applyVideoLayout(screenSize)
        if (showInfo) {
            showInfo(
                when (zoom) {
                    VideoZoom.BEST_FIT -> "Best fit"
                    VideoZoom.STRETCH -> "Stretch"
                    VideoZoom.CROP -> "Crop"
                    VideoZoom.HUNDRED_PERCENT -> "100%"
                }
            )
        }
    }

    fun onOrientationToggled(toLandscape: Boolean) {
        showInfo(if (toLandscape) "Landscape" else "Portrait")
    }

    /** Shows or hides the system bars: a locked player keeps the whole screen for the video. */
    fun setControlsEnabled(enabled: Boolean) {
        val controller = WindowCompat.getInsetsController(window, binding.root)
        if (enabled) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            // Bars hidden this way reappear briefly on a swipe from the screen edge and then hide
            // again.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun onAudioTrackSelected(index: Int) {
        selectTrack(C.TRACK_TYPE_AUDIO, index)
    }

    fun onSubtitleTrackSelected(index: Int) {
        selectTrack(C.TRACK_TYPE_TEXT, index)
    }

    /**
     * Picks the [index]th supported group of [trackType], counted as the track dialogs list them;
     * -1 turns that track type off.
     */
    private fun selectTrack(trackType: Int, index: Int) {
        val player = player ?: return
        val builder = player.trackSelectionParameters.buildUpon()
        if (index < 0) {
            builder.setTrackTypeDisabled(trackType, true)
        } else {
            val group = player.currentTracks.groups
                .filter { it.type == trackType && it.isSupported }
                .getOrNull(index) ?: return
            // Re-enabled in case an earlier -1 turned this type off.
            builder.setTrackTypeDisabled(trackType, false)
            // Track 0 of the chosen group is forced; no other track in that group is ever picked
            // here.
            builder.setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
        }
        // Assigning the rebuilt parameters applies the change to the running player.
        player.trackSelectionParameters = builder.build()
    }

    /**
     * Hands the current video and position to the pop-up player service and closes this screen.
     * Without the draw-over-apps permission, a dialog offers to open its settings first.
     */
    fun startPopUpPlay() {
        if (!Settings.canDrawOverlays(this)) {
            // Opens the overlay settings page for this app, named through a package: Uri; after
            // granting, the user has to press pop-up again.
            val allowClick = {
                startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                )
            }
            dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_required))
                .setMessage("Pop-up play needs permission to display over other apps.")
                .setPositiveButton(getString(R.string.allow), DialogClickListener(this, allowClick, 2))
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
            return
        }
        // With no current video there is nothing to hand over, so no service starts and the screen
        // stays open.
        val path = playlistManager.currentItem ?: return
        val intent = Intent(this, PictureInPictureServices::class.java)
        intent.putExtra("video_extra", path)
        // The service gets the same extra names this screen reads, so it can hand back video_extra
        // and currentPosition later.
        intent.putExtra("currentPosition", player?.currentPosition ?: 0L)
        // A service started this way must call startForeground soon after it starts.
        ContextCompat.startForegroundService(this, intent)
        // Finishing leads to onStop, which releases this player, so only the pop-up keeps playing.
        finish()
    }

    private fun showInfo(text: String) {
        binding.infoBar.isVisible = true
        binding.progressBar.isVisible = false
        binding.primaryText.text = text
        binding.secondaryText.text = ""
        // Removing the pending hide first restarts the timer, so quick repeated messages stay up
        // one second after the last one.
        binding.infoBar.removeCallbacks(hideInfo)
        binding.infoBar.postDelayed(hideInfo, INFO_TIMEOUT_MS)
    }

    /**
     * A single Runnable instance, so removeCallbacks can find the one posted earlier.
     */
    private val hideInfo = Runnable { binding.infoBar.isVisible = false }

    companion object {
        /**
         * How long info bar messages stay up, in milliseconds.
         */
        private const val INFO_TIMEOUT_MS = 1000L

        // RESIZE_MODE_FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM are the values 0 to 4.
        private const val RESIZE_MODE_COUNT = 5

        /** The lock button's step on [activity], under the name the player's controls use. */
        fun setControlsEnabled(activity: VideoPlayerActivity, enabled: Boolean) =
            activity.setControlsEnabled(enabled)
    }
}
