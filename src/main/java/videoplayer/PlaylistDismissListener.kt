/*
 * When a dialog closes, plays the playlist's next video if there is one, otherwise finishes the
 * activity.
 */
package videoplayer

import android.content.DialogInterface
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

class PlaylistDismissListener(val activity: VideoPlayerActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.playlistManager.hasNext()) {
            // hasNext() is relied on to make next() non-null before the assertion.
            activity.playVideo(activity.playlistManager.next()!!)
        } else {
            activity.finish()
        }
    }
}
