package app.dispatch

import android.media.AudioManager
import android.view.View

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog
import com.google.android.gms.internal.auth.x0_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.sidesheet.SideSheetBehavior

import m3.g_2

import t1.b_2

/**
 * Runs one of several deferred actions, chosen by [runnableID], with [value] as its argument.
 */
class DispatchRunnable(val owner: Any, val value: Int, val runnableID: Int) : Runnable {

    override fun run() {
        when (runnableID) {
            1 -> {
                (owner as b_2).b.let { audioFocusManager ->
                    when (value) {
                        // In this branch value is an AudioManager focus change code. The other
                        // branches use it as a plain argument.
                        AudioManager.AUDIOFOCUS_GAIN -> {
                            audioFocusManager.d(1)
                            audioFocusManager.b(1)

                        }
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            audioFocusManager.b(-1)
                            audioFocusManager.a()

                        }
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            // Ducking is handled as a full transient pause unless the stored
                            // attributes have a equal to 1. Otherwise state 3 is set and the pause
                            // steps are skipped.
                            if (value == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                                val audioAttributes = audioFocusManager.d
                                if (audioAttributes == null || audioAttributes.a != 1) {
                                    audioFocusManager.d(3)
                                    return
                                }
                            }
                            audioFocusManager.b(0)
                            audioFocusManager.d(2)
                        }
                        else -> x0_2.w("Unknown focus change type: ", value, "AudioFocusManager")
                    }
                }
            }
            0 -> {
                (owner as g_2).M(value)
            }
            // The binding is null once the dialog view is destroyed, so late progress updates are
            // ignored.
            2 -> {
                (owner as DeCompressDialog).binding?.let {
                    (it.progressBar as LinearProgressIndicator).progress = value
                }
            }
            else -> {
                (owner as SideSheetBehavior<View>).p.get()?.let {
                    // The weak view reference may already be cleared, and then nothing happens.
                    owner.z(value, it, false)
                }
            }
        }
    }
}
