/*
 * Each instance serves one button through its fixed action code; the pop-up's context sends
 * everything, and the full-player branch reads the playlist, index and position at click time.
 */
package app.pip

import android.content.Intent
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

/**
 * One listener class serves the pop-up window's buttons; action 0 closes, 1 plays the next video,
 * 2 the previous one, 3 toggles play and pause, and any other value goes back to the full player.
 * Close, next, previous and play are sent as the broadcasts the pop-up service's receiver handles.
 */
class ControlClickListener(private val pipPlayer: PipPlayer, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val context = pipPlayer.context
        when (action) {
            // setPackage keeps these broadcasts inside this app.
            0 -> context.sendBroadcast(Intent("CLOSE").setPackage(context.packageName))
            1 -> context.sendBroadcast(Intent("NEXT").setPackage(context.packageName))
            2 -> context.sendBroadcast(Intent("PREVIOUS").setPackage(context.packageName))
            3 -> context.sendBroadcast(Intent("PLAY").setPackage(context.packageName))
            else -> {
                // The full player continues the pop-up's video from the same position, with the
                // shared playlist, and the pop-up closes.
                val intent = Intent(context, VideoPlayerActivity::class.java)
                // NEW_TASK lets startActivity run from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A copy, so later changes to the pop-up's playlist do not reach the extras.
                intent.putStringArrayListExtra("itemPaths", ArrayList(pipPlayer.currentMedia.items))
                intent.putExtra("position", pipPlayer.currentMedia.currentIndex())
                intent.putExtra("currentPosition", pipPlayer.currentPosition())
                context.startActivity(intent)
                // CLOSE is sent only after startActivity has been called.
                context.sendBroadcast(Intent("CLOSE").setPackage(context.packageName))
            }
        }
    }
}
