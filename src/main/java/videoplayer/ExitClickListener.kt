/*
 * On any dialog button, dismisses the activity's progress dialog if one is set, then finishes the
 * activity.
 */
package videoplayer

import android.content.DialogInterface
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

class ExitClickListener(val activity: VideoPlayerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        activity.progressDialog?.dismiss()
        activity.finish()
    }
}
