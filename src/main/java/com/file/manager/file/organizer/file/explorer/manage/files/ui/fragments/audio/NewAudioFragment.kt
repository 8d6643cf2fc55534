/*
 * Runs the music library screen: four tab pages for tracks, albums, artists and folders, a mini
 * player bar, and a native ad slot. onCreate starts the ad SDK, and viewCreated builds the tabs
 * and asks for the ad once. onStart shows the mini bar and binds to the running service, keeping
 * the bind result in the shared cache. onResume registers a receiver for player broadcasts and
 * refreshes the bar, and onPause unregisters it. The PlaybackListener callbacks redraw the song
 * title, art and play/pause icon, and onDestroy or an empty queue releases the player through
 * setCache(cache).
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.*
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudioBaseFragment as BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.*
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils.cache
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue.QueueActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums.AlbumsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder.AudioFolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks.TracksFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MainBinding
import app.binding.SearchFilterBinding
import app.broadcast.MultiActionReceiver
import connection.ServiceConnectionAction as MusicConnectionListener
import app.callbacks.NativeAdUpdater
import app.callbacks.SearchMenuListener
import app.callbacks.TabColorListener
import app.config.MediaConfig
import nativead.NativeAdData
import playback.PlaybackListener
import adapters.FragmentTabAdapter
import app.playback.service.MusicServiceHelper as MusicManager
import app.playback.service.MusicUtils as AlbumArtUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewAudioFragment : BaseFragment<MainBinding>(), PlaybackListener {


    var tabAdapter: FragmentTabAdapter? = null

    private var headsetReceiver: MultiActionReceiver? = null
    /**
     * Pairs each registration with one unregistration, so onResume cannot register a second
     * receiver and onPause cannot unregister one that is not registered, which Android rejects
     * with an exception.
     */
    private var receiverRegistered: Boolean = false
    var nativeAd: NativeAdData? = null
    /**
     * Set when the request starts, so a later viewCreated on the same instance does not start a
     * second request and applies the layout binding instead.
     */
    private var nativeAdLoaded = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainBinding {
        return MainBinding.inflate(inflater, container, false)
    }

    override fun clickListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener(
                NewAudioClickListener(
                    this@NewAudioFragment, 0
                )
            )
            toolbar.setOnMenuItemClickListener(
                SearchMenuListener(this@NewAudioFragment, 0)
            )

            // A TextView must be selected for marquee scrolling to run, if the layout gives it
            // marquee ellipsizing.
            label.isSelected = true
            miniRoot.setOnClickListener(
                NewAudioClickListener(
                    this@NewAudioFragment, 1
                )
            )
            fab.setOnClickListener { MusicManager.playPause() }
            startIcon.setOnClickListener(
                NewAudioClickListener(
                    this@NewAudioFragment, 2
                )
            )

        }
    }

    override fun viewCreated(savedInstanceState: Bundle?) {
        // Tab Adapter
        tabAdapter = FragmentTabAdapter(requireActivity())
        tabAdapter?.addFragment(TracksFragment(), getString(R.string.tracks))
        tabAdapter?.addFragment(AlbumsFragment(), getString(R.string.albums))
        tabAdapter?.addFragment(ArtistFragment(), getString(R.string.artist))
        tabAdapter?.addFragment(AudioFolderFragment(), getString(R.string.folder))

        with(binding) {
            // With four pages, any limit of three or more keeps every tab page alive, so switching
            // tabs does not rebuild them.
            pager.offscreenPageLimit = 4
            pager.adapter = tabAdapter

            // TabLayoutMediator needs the pager adapter before attach(), so this must come after
            // the line above. The strategy object sets up each tab's view.
            TabLayoutMediator(tabs, pager, SearchMenuListener(this@NewAudioFragment, 1)).attach()
            tabs.addOnTabSelectedListener(TabColorListener(this@NewAudioFragment))
            // The listener is added after tab 0 is already selected, so it gets no event for it,
            // and the first tab's custom text is set to white here.
            val selectedTab = tabs.getTabAt(0)
            selectedTab?.customView?.let { view ->
                val selectedTabBinding = SearchFilterBinding.bind(view)
                val selectedColor = ContextCompat.getColor(requireContext(), R.color.white)
                selectedTabBinding.text.setTextColor(selectedColor)
            }
        }


        if (!nativeAdLoaded) {
            if (activity?.isConnected() == true) {
                // The coroutine runs on IO. Both ad callbacks use runOnUiThread to return to the
                // main thread before NativeAdUpdater touches views: 1 on success and zeroIndex on
                // failure.
                lifecycleScope.launch(Dispatchers.IO) {
                    nativeAdLoaded = true
                    activity?.let {
                        loadNativeAd(
                            it, getString(R.string.category_native),
                            { nativeAdData: NativeAdData? ->
                                nativeAd = nativeAdData
                                // Only the success path checks that the fragment is still alive
                                // before posting the update.
                                runIfAlive {
                                    activity?.runOnUiThread(
                                        NativeAdUpdater(this@NewAudioFragment, 1)
                                    )
                                }
                            },
                            {
                                activity?.runOnUiThread(
                                    NativeAdUpdater(this@NewAudioFragment, zeroIndex)
                                )
                            },
                        )
                    }
                }
            } else binding.subBinding.root.applyLayoutBinding()
        } else binding.subBinding.root.applyLayoutBinding()

        // Covers a view rebuilt after the ad already arrived: the saved ad is shown again on the
        // new view without a new request.
        if (nativeAd != null) {
            activity?.runOnUiThread(NativeAdUpdater(this, 1))
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no context attached, this returns before ads start, and interstitialShown is left
        // as it was.
        val ctx = context ?: return
        ctx.initAds()
        interstitialShown = false
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        return activity?.isServiceRunning(serviceClass) == true

    }

    override fun onDestroy() {
        super.onDestroy()

        //  Check if music is not playing before stopping service
        if (!MusicManager.isPlaying()) {
            MusicManager.cleanRelease()
            MusicManager.setCache(cache)
        }
    }

    override fun onBackPressed() {
        runIfAlive {
            logEvent("audios_backpress")

            // Back navigation waits for the interstitial callback. Only then is the flag reset and
            // the base back handling called.
            requireActivity().showInterstitial() {
                interstitialShown = false
                super.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (receiverRegistered) {
            activity?.unregisterReceiver(headsetReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!receiverRegistered) {
            headsetReceiver = MultiActionReceiver(this)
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
            // Android 13 and later take an export flag for receivers of non-system broadcasts.
            // Older versions use the two-argument overload, which has no flag.
            if (MediaConfig.isAtLeastTiramisu()) {
                activity?.registerReceiver(headsetReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                activity?.registerReceiver(headsetReceiver, filter)
            }
            // Broadcasts sent while the fragment was paused were missed, so the title, art and
            // icon are read again from the player state.
            updateSongInfo()
            updatePlayPauseButton()
            receiverRegistered = true
        }
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // The mini bar shows only while MusicService runs. It binds only when no service
            // reference exists yet, so returning to the screen does not bind twice.
            if (activity != null && isMyServiceRunning(MusicService::class.java)) {
                miniRoot.show()
                Log.d("TAG", "bindService: ${MusicManager.musicService != null}")
                if (activity != null && isMyServiceRunning(MusicService::class.java)) {
                    if (MusicManager.musicService == null) {
                        // The bind result goes into the shared cache, which setCache later passes
                        // back to MusicManager.
                        cache =
                            MusicManager.bind(requireContext(), MusicConnectionListener(this@NewAudioFragment))
                    }

                } else if (activity != null && !isMyServiceRunning(MusicService::class.java)) {
                    miniRoot.hide()
                }
            } else {
                miniRoot.hide()
            }
        }
    }


    override fun updateSongInfo() {
        val ss = MusicManager.currentSong()
        // A negative id means no current song. In that case the old title and art stay as they
        // are.
        if (ss.id >= 0) {
            // Glide shows the default music icon until the album art URI for the song's albumId
            // loads, and keeps it if the load fails.
            Glide.with(binding.endIcon)
                .load(AlbumArtUtils.getAlbumArtUri(ss.albumId))
                .apply(RequestOptions.centerInsideTransform())
                .placeholder(R.drawable.ic_music_default)
                .into(binding.endIcon)
            binding.label.text = ss.title
        }
    }


    override fun updateMiniPlayerVisibility() {
        // Hands the cached bind result to MusicManager before showing or hiding the bar based on
        // whether the service is running.
        MusicManager.setCache(cache)
        val isRunning = activity != null && isMyServiceRunning(MusicService::class.java)
        if (isRunning) {
            binding.miniRoot.show()
        } else {
            binding.miniRoot.hide()
        }
    }


    override fun onPlaybackStopped() {}

    override fun updatePlayPauseButton() {
        // Shows the pause icon while playing and the play icon otherwise, so the button shows the
        // action a tap will take.
        when (MusicManager.isPlaying()) {
            true -> binding.fab.setImageResource(R.drawable.ic_music_pause_new)
            false -> binding.fab.setImageResource(R.drawable.ic_music_play_new)
        }
    }

    override fun onMusicServiceStopped() {}


    override fun onServiceDisconnected() {
    }

    override fun onPlayerReady() {
    }

    override fun onQueueChanged() {
        Log.d("TAG", "onQueueChanged: ${MusicManager.queue()}")
        // An empty queue has nothing to play, so the player is released, the cache is handed back
        // and the mini bar is hidden.
        if (MusicManager.queue().isEmpty()) {
            MusicManager.cleanRelease()
            MusicManager.setCache(cache)
            binding.miniRoot.hide()
        }
    }

    /**
     * An Activity callback that resets the shared view model: it deletes the music, sets an empty
     * list and position 0, then opens SimplePlayerActivity. The Activity argument is not used.
     */
    class ClickListener(private val fragment: NewAudioFragment) : Function1<Activity, Unit> {
        override fun invoke(it: Activity) {
            fragment.appViewModel.deleteMusic()
            val intent = Intent(fragment.requireContext(), SimplePlayerActivity::class.java)
            fragment.appViewModel.setMusicList(ArrayList())
            fragment.appViewModel.setSongPosition(0)
            fragment.startActivity(intent)
        }
    }

    /**
     * An Activity callback that opens the queue screen from this fragment's context and ignores
     * the Activity it receives.
     */
    class ClickListenerQueue(private val fragment: NewAudioFragment) : Function1<Activity, Unit> {
        override fun invoke(it: Activity) {
            fragment.startActivity(Intent(fragment.requireContext(), QueueActivity::class.java))
        }
    }

    /** The native ad loaded for this screen, or null (NativeAdUpdater shows it). */
    fun loadedNativeAd(): NativeAdData? = nativeAd

    companion object {

        /**
         * Passed to NativeAdUpdater on the ad-failure path. Success passes 1.
         */
        const val zeroIndex = 0
    }
}
