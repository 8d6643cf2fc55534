package timer

import android.os.CountDownTimer
import com.dani.musicplayer.MusicService

/**
 * Counts down millis and then stops the service's playback. Only one runs at a time: it is kept in
 * service.sleepTimer and cleared when it ends.
 */
class SleepTimer(private val service: MusicService, millis: Long) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (service.sleepTimer === this) {
            service.sleepTimer = null
        }
        service.stop()
    }
}
