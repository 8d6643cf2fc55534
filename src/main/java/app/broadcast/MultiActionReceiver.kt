/*
 * Routes each broadcast by the `kind` chosen at construction. Kind 8 forwards music-player actions
 * to a `PlaybackListener`. Kind 9 drives the picture-in-picture window manager of a
 * `PictureInPictureServices`: play/pause, previous, next or close. Kind 10 emits a
 * package-installed event through `MainActivity`'s component. `target` is cast to the type its
 * kind expects, so `kind` and `target` must be constructed as a matching pair.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.service.PictureInPictureServices
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import event.OperationType as AppEvent
import playback.PlaybackListener

class MultiActionReceiver(
    @JvmField var kind: Int,
    @JvmField val target: Any,
) : BroadcastReceiver() {

    /**
     * `marker` is not stored or read, so this builds the same receiver as the primary constructor.
     */
    constructor(kind: Int, target: Any, marker: Int) : this(kind, target)

    /**
     * A listener always gets kind 8, the music-player branch.
     */
    constructor(listener: PlaybackListener) : this(8, listener)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            // `intent` is asserted non-null here and in kind 9, whereas kind 10 tolerates null.
            8 -> when (intent!!.action) {
                "com.dani.musicplayer.metachanged" -> (target as PlaybackListener).updateSongInfo()
                "com.dani.musicplayer.playstatechanged" -> (target as PlaybackListener).updatePlayPauseButton()
                "com.dani.musicplayer.quitservice" -> (target as PlaybackListener).updateMiniPlayerVisibility()
                "com.dani.musicplayer.queuechanged" -> (target as PlaybackListener).onQueueChanged()
            }


            9 -> {
                Log.d("TAG", "onReceive: ${intent!!.action}")
                when (intent.action) {
                    "PLAY" -> {
                        (target as PictureInPictureServices).picInPicWindowManager.apply {
                            // Acts as a toggle: a playing player is paused, otherwise it resumes
                            // and the button shows the pause icon. Either way the notification is
                            // refreshed.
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
                            // Steps back only from an index above 0. For example, index 2 plays
                            // `items[1]`, while index 0 does nothing and does not refresh the
                            // notification.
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
                            if (currentMedia.hasNext()) {
                                // `next()` may still yield null after `hasNext()`, and in that
                                // case nothing plays and the notification is not refreshed.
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
                // A null intent or action is ignored. Both package actions emit the same
                // `PACKAGE_INSTALLED` event.
                intent?.action?.let { action ->
                    when (action) {
                        "android.intent.action.INSTALL_PACKAGE" -> {
                            (target as MainActivity).dIComponent.value.packageEvents()
                                .tryEmit(AppEvent.PACKAGE_INSTALLED)
                        }

                        "android.intent.action.PACKAGE_ADDED" -> {
                            (target as MainActivity).dIComponent.value.packageEvents()
                                .tryEmit(AppEvent.PACKAGE_INSTALLED)
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * No branch of `onReceive` handles kind 0, so a receiver with this kind ignores every
         * broadcast.
         */
        const val DEFAULT_KIND = 0
    }
}
