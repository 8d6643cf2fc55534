/*
 * Reports the choice from a track list dialog. Kind 0 sends it to AudioTrackDialog.callback and
 * any other kind to SubtitlesDialog.callback. The dialog is dismissed either way, even when that
 * callback is null.
 */
package app.dialogs2

import android.content.DialogInterface
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.AudioTrackDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.SubtitlesDialog

class TrackSelectListener(val trackNames: Array<String>, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val callback: ((Int) -> Unit)? = AudioTrackDialog.callback
                // An index at or past the end of trackNames becomes -1. With three names, which 2
                // passes through unchanged and which 3 becomes -1.
                callback?.invoke(if (which >= trackNames.size) -1 else which)
                dialog.dismiss()
            }
            else -> {
                val callback: ((Int) -> Unit)? = SubtitlesDialog.callback
                callback?.invoke(if (which >= trackNames.size) -1 else which)
                dialog.dismiss()
            }
        }
    }
}
