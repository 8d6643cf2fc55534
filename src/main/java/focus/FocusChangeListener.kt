/*
 * One listener class serves several players through a kind code; only kind 1 is handled, and its
 * target must be an AudioPlayerActivity.
 */
package focus

import android.media.AudioManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity

/**
 * Audio focus changes of a player; kind 1 is the preview player, which pauses when another app
 * takes the focus.
 */
class FocusChangeListener(private val kind: Int, private val target: Any) :
    AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (kind) {
            1 -> when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    val activity = target as AudioPlayerActivity
                    // Pauses only while playing. Other focus changes, including regaining focus,
                    // do nothing, so playback never resumes by itself.
                    if (activity.viewModel.isPlaying.value) activity.pause()
                }
            }
        }
    }
}
