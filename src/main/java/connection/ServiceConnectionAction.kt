/*
 * Routes the music service's bind and unbind callbacks to one screen, chosen by kind. On connect
 * the player starts its queue before registering its receiver, while the audio screen refreshes
 * its song info and play button and only then hears that the player is ready. On disconnect each
 * screen gets its own exit call.
 */
package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment

/**
 * What a screen does once bound to the music service; kind picks the screen: 1 the player, which
 * starts its queue and follows the broadcasts, 2 the audio screen, whose mini player shows the
 * current song.
 */
class ServiceConnectionAction(private val kind: Int, private val target: Any) : ServiceConnection {

    constructor(fragment: NewAudioFragment) : this(2, fragment)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            1 -> {
                // kind must match the target's type, since this cast is unchecked and throws
                // ClassCastException otherwise.
                val activity = target as SimplePlayerActivity
                activity.playQueue()
                activity.registerPlaybackReceiver()
            }
            else -> {
                val fragment = target as NewAudioFragment
                fragment.updateSongInfo()
                fragment.updatePlayPauseButton()
                fragment.onPlayerReady()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            1 -> (target as SimplePlayerActivity).onExit()
            else -> (target as NewAudioFragment).onServiceDisconnected()
        }
    }
}
