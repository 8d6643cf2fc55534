/*
 * Runs a full-screen audio player that drives a shared music service and mirrors that service's
 * state in the UI. onCreate has two paths. If the service helper already holds a service, it
 * starts the view model's audio list and registers a broadcast receiver. Otherwise it binds first
 * and hands this activity to the connection callback. The overridden callbacks refresh song info,
 * play/pause, shuffle and repeat from the helper's current state. onResume schedules the progress
 * handler's message 1 and onPause removes it, while updateProgress writes position and duration
 * into the slider and the time labels.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.WindowCompat
import androidx.core.view.marginRight
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.adShown
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadBanner
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showBackAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getStatusBarHeight
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils
import app.config.MediaConfig
import connection.ServiceConnectionAction
import databinding.ActivitySimplePlayerBinding
import databinding.LayoutProgressBinding
import app.broadcast.g0_2
import handlers.SwitchHandler
import app.graphics.BlurConfig
import app.graphics.BlurTransformation
import helpers.ControllerCallbacks
import app.graphics.PlaybackProgressHandler as ProgressViewUpdateHelper
import imageloading.FadeListener
import listeners.PlayerCallbacks
import mapper.toSong
import org.koin.android.ext.android.inject
import player.ActionClickListener
import filelist.FileListViewModel
import player.ProgressListener
import app.playback.service.MusicServiceHelper as MusicPlayerManager
import app.playback.service.MusicUtils

class SimplePlayerActivity : AppCompatActivity(), PlayerCallbacks, ControllerCallbacks {
    /**
     * The same instance is kept so that onDestroy can unregister it, and receiverRegistered guards
     * against registering twice or unregistering when nothing was registered.
     */
    var receiver: g0_2? = null
    var receiverRegistered = false
    /**
     * While this is true, updateProgress sets the slider position directly instead of animating
     * it.
     */
    var isSeeking = false
    lateinit var progressViewUpdateHelper: ProgressViewUpdateHelper
    var isFromSplash: Boolean = false
    /**
     * Holds a clone of the last background request. onPause clears it, so the first background
     * loaded after resuming has no thumbnail.
     */
    var thumbnailRequest: RequestBuilder<Drawable>? = null
    var progressBinding: LayoutProgressBinding? = null

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        ActivitySimplePlayerBinding.inflate(layoutInflater)
    }
    val viewModel: FileListViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        // The shimmer view goes through the same d_2.b call in every case: with no network at
        // once, and with network in both the success and the failure callback.
        if (isNetworkAvailable(this@SimplePlayerActivity)) {
            loadBanner(getString(R.string.preview_banner), { adView ->
                d_2.b(binding.shimmerLayout.root)
                val bottomBanner = binding.bottomBanner
                d_2.d(bottomBanner.root)
                val container = bottomBanner.bannerContainer
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                // A view can have only one parent and addView throws for a child that is still
                // attached, so the ad view is detached from any earlier container first.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup?)?.removeView(adView)
                }
                container.addView(adView)
            }, {
                d_2.b(binding.shimmerLayout.root)
            }
            )
        } else {
            d_2.b(binding.shimmerLayout.root)
        }

        progressViewUpdateHelper = ProgressViewUpdateHelper(this)
        // A missing intent and a missing extra both give false, and false later lets the
        // interstitial show.
        isFromSplash = intent?.getBooleanExtra("isFromSplash", false) ?: false
        Log.d("TAG", "onCreate: mira $isFromSplash")
        // Only a running service whose instance the helper already holds starts playing and
        // listening at once. In every other case the activity binds, and the token is stored in
        // AppUtils so the back and exit paths can unbind it.
        if (isServiceRunning(this, MusicService::class.java)) {
            if (MusicPlayerManager.service != null) {
                playQueue()
                registerPlaybackReceiver()
            } else {
                AppUtils.serviceToken = MusicPlayerManager.bind(this, ServiceConnectionAction(1, this))
            }
        } else {
            AppUtils.serviceToken = MusicPlayerManager.bind(this, ServiceConnectionAction(1, this))
        }

        with(binding) {
            // Edge-to-edge lets content draw under the status bar, so the toolbar's top margin is
            // replaced by the status bar height and the other margins are kept.
            val statusBarHeight = getStatusBarHeight(this@SimplePlayerActivity)
            (playerToolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                playerToolbar.marginLeft,
                statusBarHeight,
                playerToolbar.marginRight,
                playerToolbar.marginBottom
            )
            // Both lookups are null-safe, so a menu that lacks these items is left as it is.
            playerToolbar.menu?.findItem(R.id.btnPDFMore)?.isVisible = false
            playerToolbar.menu?.findItem(R.id.btnPDFMax)?.isVisible = false
            // SimplePlayerClickListener codes in this block are 0 navigation, 1 favorite, 2 queue,
            // 3 speed and 4 equalizer. ActionClickListener codes 2–8 go to seek back, seek
            // forward, play/pause, next, previous, shuffle and repeat.
            playerToolbar.setNavigationOnClickListener(SimplePlayerClickListener(this@SimplePlayerActivity, 0))

            playerToolbar.setOnMenuItemClickListener(
                SwitchHandler(
                    3
                )
            )
            btnPlayPause.setOnClickListener(ActionClickListener(4))
            btnNext.setOnClickListener(ActionClickListener(5))
            btnPrevious.setOnClickListener(ActionClickListener(6))
            btnQueue.setOnClickListener(SimplePlayerClickListener(this@SimplePlayerActivity, 2))
            btnSpeed.setOnClickListener(SimplePlayerClickListener(this@SimplePlayerActivity, 3))
            btnShuffle.setOnClickListener(ActionClickListener(7))
            btnRepeat.setOnClickListener(ActionClickListener(8))
            btnEqualizer.setOnClickListener(SimplePlayerClickListener(this@SimplePlayerActivity, 4))
            imgBack10.setOnClickListener(ActionClickListener(2))
            imgForward10.setOnClickListener(ActionClickListener(3))
            btnFav.setOnClickListener(SimplePlayerClickListener(this@SimplePlayerActivity, 1))
            progressSlider.setOnSeekBarChangeListener(ProgressListener(this@SimplePlayerActivity))
            btnRepeat.setOnClickListener(ActionClickListener(0))
            btnShuffle.setOnClickListener(ActionClickListener(1))
        }
        // The button shows the stored speed before the user changes anything.
        updateSpeedText()
        // adShown is reset before the interstitial is requested, and launches from the splash skip
        // it.
        if (!isFromSplash) {
            adShown = false
            showInterstitial(this)
        }
        // Content is laid out behind the system bars, which matches the manual toolbar inset
        // above.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // An extra progress layout is inflated without a parent and added to the root, and
        // updateProgress keeps its text equal to the current time.
        progressBinding = LayoutProgressBinding.inflate(LayoutInflater.from(this))
        binding.root.addView(progressBinding?.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that isn't registered, so the flag gates the
        // call and is then reset.
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("TAG", "onNewIntent: mira")
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic progress refresh while the screen is not in the foreground.
        progressViewUpdateHelper.removeMessages(1)
        thumbnailRequest = null
    }

    override fun onResume() {
        super.onResume()
        // Pending what=1 messages are removed before sending, so repeated onResume calls still
        // leave one refresh chain. The first refresh waits for the handler's own delay.
        val delay = progressViewUpdateHelper.refreshDelay()
        val message = progressViewUpdateHelper.obtainMessage(1)
        progressViewUpdateHelper.removeMessages(1)
        progressViewUpdateHelper.sendMessageDelayed(message, delay)
    }

    fun playQueue() {
        // An empty audio list leaves the service untouched.
        if (viewModel.state.audios.isNotEmpty()) {
            // Only the presence of the extra matters, not its value. With it, playback starts at a
            // random index (0–9 for ten songs) in a new queue with repeat mode 1. Without it,
            // playback starts at the view model's position.
            if (intent.hasExtra("shuffle")) {
                val songs = viewModel.state.audios.map {
                    it.toSong()
                }
                var paused = false
                val audioIndex = if (songs.isNotEmpty()) {
                    java.util.Random().nextInt(songs.size)
                } else {
                    0
                }
                // only the very same queue instance is reused
                if (MusicPlayerManager.currentQueue() === songs) {
                    MusicPlayerManager.service?.playAt(audioIndex)
                    paused = true
                }
                if (!paused) {
                    MusicPlayerManager.service?.apply {
                        setQueue(audioIndex, songs, true)
                        MusicPlayerManager.service?.setRepeatMode(1)
                    }
                }
            } else {
                MusicPlayerManager.play(
                    viewModel.position, viewModel.state.audios.map {
                        it.toSong()
                    }, true
                )
            }
        }
    }

    /**
     * Guarded so that repeated calls never add a second receiver.
     */
    fun registerPlaybackReceiver() {
        if (!receiverRegistered) {
            receiver = g0_2(this)
            val filter = IntentFilter().apply {
                addAction("com.dani.musicplayer.playstatechanged")
                addAction("com.dani.musicplayer.shufflemodechanged")
                addAction("com.dani.musicplayer.repeatmodechanged")
                addAction("com.dani.musicplayer.metachanged")
                addAction("com.dani.musicplayer.queuechanged")
                addAction("com.dani.musicplayer.mediastorechanged")
                addAction("com.dani.musicplayer.favoritestatechanged")
                addAction("com.dani.musicplayer.quitservice")
            }
            // On the flag-taking path the receiver is registered as exported, so broadcasts from
            // other processes can reach it.
            if (MediaConfig.supportsReceiverFlags()) {
                registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }

            // Changes made before registration produced no broadcast here, so every indicator is
            // refreshed once. The shuffle and repeat refreshes also show their toasts at this
            // point.
            updateSongInfo()
            updatePlayPauseIcon()
            updateRepeatIcon()
            updateShuffleIcon()
            receiverRegistered = true
        }
    }

    /**
     * A stored 1.5 gives "1.5X", and with nothing stored the default gives "1.0X".
     */
    fun updateSpeedText() {
        binding.btnSpeed.text =
            "${c_2.b0.getFloat("playback_speed", 1.0f)}X"
    }

    override fun updateSongInfo() {
        val song = MusicPlayerManager.currentSong()
        Log.d("TAG", "updateSong: $song")
        // A negative id means there is no current song, and then nothing on screen changes.
        if (song.id < 0L) return
        // The background is the album art, cached as source data and keyed by the song's
        // modification date so an edited file gets a new cache entry. It is center-cropped and
        // blurred with the stored radius (default 25), and a dark gray fill replaces it on error.
        Glide.with(this)
            .load(MusicUtils.albumArtUri(MusicPlayerManager.currentSong().albumId))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .signature(ObjectKey(MusicPlayerManager.currentSong().dateModified))
            .centerCrop()
            .transform(BlurTransformation(BlurConfig(this).apply {
                radius = c_2.b0.getInt("new_blur_amount", 25).toFloat()
            }))
            .thumbnail(thumbnailRequest)
            .error(
                Glide.with(this).load(ColorDrawable(Color.DKGRAY)).fitCenter()
            ).also {
                // the previous background is shown while the next one loads
                thumbnailRequest = it.clone()
            }.listener(FadeListener()).into(binding.colorBackground)
        // The foreground art gets 30-pixel rounded corners and shows the default music icon while
        // it loads.
        Glide.with(binding.imgPlayer)
            .load(MusicUtils.albumArtUri(song.albumId))
            .transform(CenterCrop(), RoundedCorners(30))
            .placeholder(R.drawable.ic_music_default)
            .listener(FadeListener())
            .into(binding.imgPlayer)

        binding.playerToolbar.title = song.title
        binding.playerToolbar.isSelected = true
        binding.txtTitle.text = song.title
        binding.txtDescription.text = song.artistName

    }

    override fun updatePlayPauseIcon() {
        if (MusicPlayerManager.isPlaying()) {
            binding.btnPlayPause.setImageResource(R.drawable.ic_music_pause_new)
        } else {
            binding.btnPlayPause.setImageResource(R.drawable.ic_music_play_new)
        }
    }

    override fun updateShuffleIcon() {
        // A missing service counts as mode 0. Mode 1 tints the button with the primary color and
        // toasts "on", any other value tints it transparent and toasts "off", so every call shows
        // a toast.
        val currentShuffleMode =
            MusicPlayerManager.service?.shuffleMode ?: 0

        binding.btnShuffle.backgroundTintList = when (currentShuffleMode) {
            1 -> {
                this.showToast(msg = this.getString(R.string.shuffle_mode_on))

                d_2.G(this, R.color.primaryColor)
            }

            else -> {
                this.showToast(msg = this.getString(R.string.shuffle_mode_off))
                d_2.G(this, R.color.transparent)
            }
        }
    }

    override fun updateRepeatIcon() {
        // A missing service counts as mode 1. Only modes 1 and 2 change the icon and show a toast,
        // and any other value leaves the button as it was.
        when (MusicPlayerManager.service?.repeatMode ?: 1) {
            1 -> {
                this.showToast(msg = this.getString(R.string.repeat_all))
                binding.btnRepeat.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_music_repeat))
            }

            2 -> {
                this.showToast(msg = this.getString(R.string.repeat_once))
                binding.btnRepeat.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_music_repeat_one))
            }
        }
    }

    override fun onBackPressed() {
        // If nothing is playing, leaving the screen stops the service and releases the binding,
        // and while music plays the service is left running.
        if (!MusicPlayerManager.isPlaying()) {
            MusicPlayerManager.service?.apply {
                stopOnExit = false
                stop()
            }
            MusicPlayerManager.unbind(AppUtils.serviceToken)
        }
        // The actual back navigation runs only inside the ad callback, and that callback's result
        // is stored in adShown.
        this.showBackAd() {
            d_2.R("audio_play_backpress")
            adShown = it
            super.onBackPressed()
        }
    }

    override fun onExit() {
        MusicPlayerManager.unbind(AppUtils.serviceToken)
        onBackPressed()
    }


    override fun onRefresh() {

    }

    override fun onStopped() {
    }

    override fun onIdle() {
    }

    fun updateProgress(progress: Int, total: Int) {
        // Any exception from the views or the formatting is swallowed, and the remaining updates
        // in the block are skipped.
        runCatching {
            // max is set before progress so that the new position is not clamped to the old range.
            binding.progressSlider.max = total

            if (isSeeking) {
                binding.progressSlider.progress = progress
            } else {
                // When not seeking, the slider moves from its current position to the new one over
                // 400 ms at constant speed.
                ObjectAnimator.ofInt(binding.progressSlider, "progress", progress).apply {
                    duration = 400
                    interpolator = LinearInterpolator()
                    start()
                }
            }
            // The total carries a leading slash so the two labels read as current/total.
            binding.txtTotalTime.text = "/${MusicUtils.formatTime(total.toLong())}"
            binding.txtCurrentTime.text = MusicUtils.formatTime(progress.toLong())
            progressBinding?.txtProgress?.text = MusicUtils.formatTime(progress.toLong())
        }
    }

}
