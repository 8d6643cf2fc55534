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

import androidx.media3.ui.PlayerView

import app.prefs.SettingsPrefs

import c2.i_2
import c2.j_2
import c2.q_2

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DecoderPriority
import com.google.common.collect.ImmutableList

import listener.PlaybackListener

import handlers.t_2

import playlist.PlaylistManager

import java.io.File

import kotlin.NoWhenBranchMatchedException

import m1.h_2
import m1.k1_2
import m1.x0_2
import m1.z_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import t1.j0_2
import t1.l_2
import t1.n_2
import t1.p_2

class PipPlayer(private val appContext: Context) : KoinComponent {
    lateinit var player: x0_2
    private lateinit var trackSelector: q_2
    private var mediaSource: t_2? = null
    private val windowManager: WindowManager
    private val pipView: View
    private var layoutParams: WindowManager.LayoutParams
    var isSmallScreen = false
    val pipScale = 1f
    private lateinit var playerView: PlayerView
    private lateinit var pipClose: ImageView
    private lateinit var pipNextBtn: ImageView
    private lateinit var pipPreviousBtn: ImageView
    private lateinit var pipPlayPauseBtn: ImageView
    private lateinit var pipFullScreen: ImageView
    private var videoUri: String? = null
    private var playbackState: Int = 0
    private var mediaItemCount: Int = 0
    private var currentPosition: Long = 0L

    val shouldAutoPlay = true
    var messageReceiver: PlaybackListener? = null

    private val playerListener = PlayerEventListener(this)
    private val preferencesLazy: Lazy<SettingsPrefs> = inject()
    private val currentMedia = PlaylistManager(0)



    init {
        windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        pipView = (appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_pic_in_pic_main, null)

        // TYPE_PHONE is deprecated for overlays from API 26, where only TYPE_APPLICATION_OVERLAY
        // is accepted for a floating window.
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }

        // Width and height here are computed while isSmallScreen is still false, and both are
        // overwritten below from display density, so these values never take effect.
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

        // x and y are measured from the top-left corner only because gravity is TOP|START; with
        // other gravity the centring below would be offset.
        layoutParams.gravity = Gravity.TOP or Gravity.START
        val scale = displayWidth.density
        val width = (250 * scale).toInt()
        val height = (200 * scale).toInt()
        layoutParams.width = width
        layoutParams.height = height
        // Centres the window, e.g. a 1080px wide screen at density 3 gives width 750 and x = (1080
        // - 750) / 2 = 165.
        layoutParams.x = (displayWidth.widthPixels - width) / 2
        layoutParams.y = (displayWidth.heightPixels - height) / 2
    }

    fun initPlayer() {
        val context = appContext
        val renderersFactory = l_2(context)
        renderersFactory.d = true
        // A missing preference falls back to "PREFER_DEVICE", so the non-null assertion below only
        // fails if the stored value itself is null.
        val decoderPriority =
            preferencesLazy.value.prefs.getString("decoder_priority", "PREFER_DEVICE")
        // Maps the enum ordinal onto the factory's numeric mode; the order of DecoderPriority
        // constants must stay in step with this table.
        renderersFactory.c = when (DecoderPriority.fromValue(decoderPriority!!).ordinal) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> throw NoWhenBranchMatchedException()
        }

        trackSelector = q_2(context)
        // Parameters are read under the selector's lock so a concurrent update cannot be observed
        // half-written.
        val parameters = synchronized(trackSelector.d) { trackSelector.h }
        val parametersBuilder = i_2(parameters)
        parametersBuilder.n = k1_2.f(arrayOf(""))
        parametersBuilder.t = k1_2.f(arrayOf(""))
        trackSelector.h(j_2(parametersBuilder))
        val builder = t1.o_2(context)
        // Each builder setter is preceded by the same check on v, which is set last, so all
        // settings must be applied before v becomes true.
        com.bumptech.glide.c_2.m(!builder.v)
        builder.c = n_2(0, renderersFactory)
        com.bumptech.glide.c_2.m(!builder.v)
        builder.e = n_2(1, trackSelector)
        val audioAttributes = m1.f_2(3, 0, 1, 1, 0)
        com.bumptech.glide.c_2.m(!builder.v)
        builder.j = audioAttributes
        builder.k = true
        com.bumptech.glide.c_2.m(!builder.v)
        builder.l = true
        com.bumptech.glide.c_2.m(!builder.v)
        builder.v = true
        player =
                j0_2(builder)

        // Failures while building the media source or reading the audio session are logged and
        // swallowed, so the listener below is still attached.
        try {
            if ((player as h_2).T0()) {

                val audioId =
                    sh.e_2()

                val sessionPlayer =
                    player
                com.bumptech.glide.c_2.j(
                    (sessionPlayer as h_2).T0()
                )
                val bundle = Bundle.EMPTY
                val dataSourceFactory = r1.i_2(context)
                mediaSource = t_2(context, "", sessionPlayer, ImmutableList.of(), audioId, bundle, bundle, k3.a_2(dataSourceFactory), true, true)
            }

            val currentPlayer = player
            // Only this player type exposes a session id; any other player falls back to session
            // 0.
            val audioSessionId = if (currentPlayer is p_2) {
                val exoPlayer = currentPlayer as j0_2
                exoPlayer.C1()
                exoPlayer.Z
            } else {
                0
            }

            LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        player.w0(playerListener)
    }

    fun bindViews() {
        playerView = pipView.findViewById(R.id.pipPlayer)
        pipClose = pipView.findViewById(R.id.pipClose)
        pipNextBtn = pipView.findViewById(R.id.pipNextBtn)
        pipPreviousBtn = pipView.findViewById(R.id.pipPreviousBtn)
        pipPlayPauseBtn = pipView.findViewById(R.id.pipPlayPauseBtn)
        pipFullScreen = pipView.findViewById(R.id.pipFullScreeen)
        // Controls hide 2000 ms after the last interaction.
        playerView.setShowBuffering(2)

        playerView.player = player
        playerView.setControllerShowTimeoutMs(2000)
        // Set click listeners for control buttons
        pipClose.setOnClickListener(ControlClickListener(this,0))
        pipNextBtn.setOnClickListener(ControlClickListener(this,1))
        pipPreviousBtn.setOnClickListener(ControlClickListener(this,2))
        pipPlayPauseBtn.setOnClickListener(ControlClickListener(this,3))
        pipFullScreen.setOnClickListener(ControlClickListener(this,4))
    }



    fun pausePlayback() {
        player.y()
        pipPlayPauseBtn.setImageResource(R.drawable.ic_play)
    }

    fun playUri(uri: String) {
        videoUri = uri
        currentMedia.updateUri(uri)
        val mediaItemBuilder = z_2()
        mediaItemBuilder.a = uri
        mediaItemBuilder.b = Uri.parse(uri)
        val mediaItem = mediaItemBuilder.a()
        val mediaMetadata = z_2(mediaItem).a()

        // The large negative constant equals Long.MIN_VALUE + 1, passed as the start position
        // argument alongside the item.
        player.n0(mediaMetadata, -9223372036854775807L)
        // shouldAutoPlay is always true, so playback starts as soon as preparation finishes.
        player.W(shouldAutoPlay)
        player.G()
    }

    fun restoreFromIntent(intent: Intent) {
        // A missing extra gives null here, and File(null) throws, so callers must always supply
        // "video_extra".
        val uriString = intent.getStringExtra("video_extra")
        File(uriString)

        videoUri = uriString
        // Defaults to position 0 when no saved position was passed.
        currentPosition = intent.getLongExtra("currentPosition", 0L)

        Log.d("TAG", "settingData: $videoUri $currentPosition")
    }
}
