package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.support.v4.media.session.g_2
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent

import adsaudio.AdCapabilitiesHolder
import app.ads.ErrorLogger
import audio.AudioCapabilities
import audio.CapabilitiesReceiver
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.service.PictureInPictureServices
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.gms.internal.ads.af1
import com.google.android.gms.internal.ads.hc1
import com.google.android.gms.internal.ads.iq0
import com.google.android.gms.internal.ads.lu0
import com.google.android.gms.internal.ads.p9_2
import com.google.android.gms.internal.ads.xa_2
import com.google.android.gms.internal.ads.ye1
import events.AppEvent
import local.LocalReceiverRegistry
import media.MediaUtil
import media.NetworkTypeTracker
import media.TelephonyDisplayCallback
import music.MusicServiceListener
import session.MediaSessionStub
import tracker.BroadcastTracker
import tracker.NetworkStateTracker
import util.RuntimeChecks
import work.DeleteDialogFactory

/**
 * One receiver class serves many unrelated registrations, and `kind` picks the branch in
 * onReceive. `target` must be of the type that the chosen branch casts to, or the cast throws
 * ClassCastException when a broadcast arrives.
 */
class MultiActionReceiver(
    @JvmField var kind: Int,
    @JvmField val target: Any,
) : BroadcastReceiver() {

    constructor(kind: Int, target: Any, marker: Int) : this(kind, target)

    /**
     * Kind 4 handles media-button broadcasts for a media session.
     */
    constructor(stub: MediaSessionStub) : this(4, stub)

    /**
     * Kind 1 maps connectivity changes to a network-type code.
     */
    constructor(helper: NetworkTypeTracker) : this(1, helper)

    /**
     * Kind 3 pushes audio capability changes to its receiver.
     */
    constructor(helper: CapabilitiesReceiver) : this(3, helper)

    /**
     * Kind 8 dispatches music-service broadcasts by their action string.
     */
    constructor(listener: MusicServiceListener) : this(8, listener)

    /**
     * Branches that use `intent!!` throw if the system delivers a null intent. Only some branches
     * check for null.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> (target as ChangeListener).onChange()

            1 -> {
                // A missing ConnectivityManager gives code 0, and so does a SecurityException
                // while reading network info. Code 1 means no connected network.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val type = if (cm == null) 0 else try {
                    val info = cm.activeNetworkInfo
                    if (info == null || !info.isConnected) {
                        1
                    } else when (info.type) {
                        ConnectivityManager.TYPE_WIFI -> 2
                        ConnectivityManager.TYPE_WIMAX -> 5
                        ConnectivityManager.TYPE_ETHERNET -> 7
                        // Mobile networks are graded by subtype: 3 for GPRS/EDGE, 4 for the listed
                        // 3G-class types, 5 for LTE, and 6 for unknown subtypes. Non-mobile types
                        // not listed give 8.
                        ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (
                            info.subtype
                        ) {
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE -> 3

                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_IDEN,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4

                            TelephonyManager.NETWORK_TYPE_LTE -> 5
                            TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                            // NR only yields 9 on SDK 29 and above. Below that it falls back to 0.
                            TelephonyManager.NETWORK_TYPE_NR -> if (MediaUtil.sdkInt >= 29) 9 else 0
                            else -> 6
                        }

                        else -> 8
                    }
                } catch (e: SecurityException) {
                    0
                }
                // On SDK 31+, an LTE result (5) is not reported directly. The display callback is
                // registered and then unregistered right away, so any registration is expected to
                // report through the callback. If registration throws, the plain LTE code 5 is
                // reported instead.
                if (MediaUtil.sdkInt >= 31 && type == 5) {
                    val t = target as NetworkTypeTracker
                    try {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = TelephonyDisplayCallback(0, t)
                        tm.registerTelephonyCallback(context.mainExecutor, callback)
                        tm.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        NetworkTypeTracker.updateNetworkType(t, 5)
                    }
                } else {
                    NetworkTypeTracker.updateNetworkType(target as NetworkTypeTracker, type)
                }
            }

            2 -> {
                RuntimeChecks.verify(target)
                throw NullPointerException()
            }

            // The sticky value delivered at registration time is ignored. Only later changes are
            // forwarded.
            3 -> if (!isInitialStickyBroadcast) (target as CapabilitiesReceiver).onCapabilitiesChanged(
                AudioCapabilities.fromIntent(
                    context,
                    intent,
                    (target as CapabilitiesReceiver).audioAttributes,
                    (target as CapabilitiesReceiver).routedDevice,
                ),
            )

            4 -> {
                if (MediaUtil.areEqual(intent!!.action, Intent.ACTION_MEDIA_BUTTON)) {
                    val data = intent.data
                    if (MediaUtil.areEqual(data, data)) {
                        // A media-button intent without a KeyEvent extra is dropped without any
                        // effect.
                        intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.let {
                            ((target as MediaSessionStub).sessionCompat.impl.callback as g_2).e(
                                it
                            )
                        }
                    }
                }
            }

            // A null intent is ignored rather than passed on.
            5 -> if (intent != null) (target as BroadcastTracker).onBroadcastReceive(intent)
            6 -> {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {
                        DeleteDialogFactory.getInstance().debug(
                            NetworkStateTracker.TAG,
                            "Network broadcast received"
                        )
                        (target as NetworkStateTracker).setState((target as NetworkStateTracker).readState())
                    }
                }
            }

            7 -> {
                RuntimeChecks.verify(target)
                throw NullPointerException()
            }

            // Actions not listed here are ignored.
            8 -> when (intent!!.action) {
                "com.example.musicplayer.shufflemodechanged" -> (target as MusicServiceListener).onShuffleModeChanged()
                "com.example.musicplayer.repeatmodechanged" -> (target as MusicServiceListener).onRepeatModeChanged()
                "com.example.musicplayer.mediastorechanged" -> (target as MusicServiceListener).onMediaStoreChanged()
                "com.example.musicplayer.metachanged" -> (target as MusicServiceListener).onMetaChanged()
                "com.example.musicplayer.favoritestatechanged" -> (target as MusicServiceListener).onFavoriteStateChanged()
                "com.example.musicplayer.playstatechanged" -> (target as MusicServiceListener).onPlayStateChanged()
                "com.example.musicplayer.quitservice" -> (target as MusicServiceListener).onServiceQuit()
                "com.example.musicplayer.queuechanged" -> (target as MusicServiceListener).onQueueChanged()
            }


            9 -> {
                Log.d("TAG", "onReceive: ${intent!!.action}")
                when (intent.action) {
                    "PLAY" -> {
                        (target as PictureInPictureServices).picInPicWindowManager.apply {
                            // PLAY toggles playback. The pause icon is set only on the play path,
                            // and the notification is refreshed in both cases.
                            if (player.isPlaying()) {
                                pausePlayback()
                            } else {
                                player.play()
                                pipPlayPauseBtn.setImageResource(R.drawable.ic_pause)
                            }
                            sessionCallback?.showNotification(true)
                        }

                    }

                    "PREVIOUS" -> {
                        (target as PictureInPictureServices).picInPicWindowManager.apply {
                            // PREVIOUS does nothing at the first item. getOrNull also guards an
                            // index that runs past the list.
                            if (currentMedia.currentIndex() > 0) {
                                currentMedia.items.getOrNull(currentMedia.currentIndex() - 1)?.let { prevUri ->
                                    playUri(prevUri)
                                    sessionCallback?.showNotification(true)
                                }
                            }
                        }
                    }

                    "NEXT" -> {
                        (target as PictureInPictureServices).picInPicWindowManager.apply {
                            // NEXT only advances when the queue reports a next item, and a null
                            // next item is skipped.
                            if (currentMedia.hasNext()) {
                                currentMedia.next()?.let { nextUri ->
                                    playUri(nextUri)
                                    sessionCallback?.showNotification(true)
                                }
                            }
                        }
                    }

                    "CLOSE" -> {
                        (target as PictureInPictureServices).onDestroy()
                    }
                }
            }

            10 -> {
                Log.d("TAG", "onReceive: ${intent?.action}")
                // Both the install and the package-added actions emit the same PACKAGE_INSTALLED
                // event.
                intent?.action?.let { action ->
                    when (action) {
                        "android.intent.action.INSTALL_PACKAGE" -> {
                            (target as MainActivity).dIComponent.value.packageEvents()
                                .emit(AppEvent.PACKAGE_INSTALLED)
                        }

                        "android.intent.action.PACKAGE_ADDED" -> {
                            (target as MainActivity).dIComponent.value.packageEvents()
                                .emit(AppEvent.PACKAGE_INSTALLED)
                        }
                    }
                }
            }

            11 -> {
                val registry = target as LocalReceiverRegistry
                // Holding the registry lock while collecting matches keeps the receiver map from
                // changing during iteration.
                synchronized(registry) {
                    // Matches are copied first and then delivered. Each registered receiver whose
                    // filter lists the action gets the intent, in map iteration order.
                    val list = ArrayList<BroadcastReceiver>()
                    for ((receiver, filter) in registry.receivers as Map<*, *>) {
                        if ((filter as IntentFilter).hasAction(intent!!.action)) {
                            list.add(receiver as BroadcastReceiver)
                        }
                    }
                    val size = list.size
                    // Delivery also happens inside the lock, so a receiver that blocks will hold
                    // up other users of the registry.
                    for (i in 0 until size) {
                        list[i].onReceive(context, intent)
                    }
                }
            }

            // The flag is set true on unlock and false on screen off. Other actions leave it
            // unchanged.
            12 -> when (intent!!.action) {
                Intent.ACTION_USER_PRESENT -> (target as ErrorLogger).isUserPresent =
                    true

                Intent.ACTION_SCREEN_OFF -> (target as ErrorLogger).isUserPresent =
                    false
            }

            13 -> (target as p9_2).d()
            14 -> (target as xa_2).c(3)
            15 -> {
                // The network-type mapping here is the same as in kind 1, but it uses the lu0 SDK
                // value and reports through iq0.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val type = if (cm == null) 0 else try {
                    val info = cm.activeNetworkInfo
                    if (info == null || !info.isConnected) {
                        1
                    } else when (info.type) {
                        ConnectivityManager.TYPE_WIFI -> 2
                        ConnectivityManager.TYPE_WIMAX -> 5
                        ConnectivityManager.TYPE_ETHERNET -> 7
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                            when (info.subtype) {
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_EDGE -> 3

                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_IDEN,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4

                                TelephonyManager.NETWORK_TYPE_LTE -> 5
                                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                                TelephonyManager.NETWORK_TYPE_NR -> if (lu0.a >= 29) 9 else 0
                                else -> 6
                            }
                        }

                        else -> 8
                    }
                } catch (e: SecurityException) {
                    0
                }

                // A failure to get the TelephonyManager reports LTE (5) and returns right away. A
                // failure while registering the callback also falls back to 5.
                if (lu0.a >= 31 && type == 5) {
                    val iq = target as iq0
                    val tm = try {
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    } catch (e: RuntimeException) {
                        iq0.f(iq, 5)
                        return
                    }
                    tm!!
                    try {
                        val callback = TelephonyDisplayCallback(1, iq)
                        tm.registerTelephonyCallback(context.mainExecutor, callback)
                        tm.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        iq0.f(iq, 5)
                    }
                } else {
                    iq0.f(target as iq0, type)
                }
            }

            else -> if (!isInitialStickyBroadcast) (target as AdCapabilitiesHolder).updateCapabilities(
                ye1.c(
                    context,
                    intent,
                    (target as AdCapabilitiesHolder).adAttributes as hc1,
                    (target as AdCapabilitiesHolder).adRoutedDevice as af1
                )
            )
        }
    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}
