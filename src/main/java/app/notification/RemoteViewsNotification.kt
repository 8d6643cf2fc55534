/*
 * Builds a playback notification from custom collapsed and expanded layouts instead of a media
 * style. update inflates both layouts for a song, wires their buttons to MusicService actions and
 * marks the notification ongoing. updatePlayPause then draws a tinted play or pause icon into a
 * bitmap and puts it on whichever of the two views exist. It has nothing to change until update
 * has set those views.
 */
package app.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.RemoteViews
import androidx.core.content.ContextCompat as ContextDrawables
import com.dani.musicplayer.MusicService
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import theme.ThemeColors

class RemoteViewsNotification(val context: Context) :
    PlaybackNotificationBase(context) {

    companion object {
        @JvmStatic
        fun getServicePendingIntent(context: Context, action: String, name: ComponentName?): PendingIntent {
            val intent = Intent(action).apply {
                component = name
            }
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }

    override fun updatePlayPause(isPlaying: Boolean) {
        val iconRes = if (isPlaying) R.drawable.ic_pause_white_48dp else R.drawable.ic_play_arrow_white_48dp
        val color = ThemeColors.tintColor
        // mutate() gives this drawable its own state, so the tint does not change other users of
        // the same resource. A drawable that is not found throws here.
        val drawable = ContextDrawables.getDrawable(context, iconRes)?.let { original ->
            original.mutate().also { it.setTint(color) }
        }!!
        val w: Int = drawable.intrinsicWidth
        val h: Int = drawable.intrinsicHeight
        // RemoteViews take a bitmap here, so the icon is rasterized at its intrinsic size.
        val bitmap = if (drawable is BitmapDrawable) {
            require(drawable.bitmap != null) { "bitmap is null" }
            // Reuses the existing bitmap when its size already matches, for example a 48x48 bitmap
            // with a 48x48 intrinsic size. Otherwise the bitmap is scaled with filtering.
            if (w == drawable.bitmap.width && h == drawable.bitmap.height) {
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap(drawable.bitmap, w, h, true)
            }
        } else {
            // Other drawables are drawn onto a new ARGB bitmap. Their bounds are saved first,
            // because drawing needs bounds of 0,0,w,h.
            val prevBounds: Rect = drawable.bounds
            val left: Int = prevBounds.left
            val top: Int = prevBounds.top
            val right: Int = prevBounds.right
            val bottom: Int = prevBounds.bottom
            val tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(tmp))
            // Puts the saved bounds back, so the drawable is left as it was.
            drawable.setBounds(left, top, right, bottom)
            tmp
        }
        // Both views are null until update sets the custom views, and in that case these calls do
        // nothing.
        contentView?.setImageViewBitmap(R.id.action_play_pause, bitmap)
        bigContentView?.setImageViewBitmap(R.id.action_play_pause, bitmap)
    }

    override fun update(song: Song, onUpdate: () -> Unit) {
        // For the empty song, the views set earlier stay in place.
        if (song == Song.EMPTY) {
            return
        }

        // Fresh views are built on each call, so a play/pause bitmap set earlier is not shown
        // until updatePlayPause runs again.
        val collapsedView = createRemoteViews(true, song)
        val expandedView = createRemoteViews(false, song)

        val quitserviceintent = getServicePendingIntent(context, "com.dani.musicplayer.quitservice", null)

        setSmallIcon(2131231371)
        setDeleteIntent(quitserviceintent)

        setCategory("service")

        setPriority(2)

        setVisibility(1)

        setCustomContentView(collapsedView)
        setCustomBigContentView(expandedView)

        setOngoing(true)
    }

    fun createRemoteViews(collapsed: Boolean, song: Song): RemoteViews {
        // The flag only picks the layout; the text and button wiring are the same for both.
        val notificationLayout = RemoteViews(context.packageName, if (collapsed) R.layout.layout_notification_col else R.layout.layout_notification_exp)

        // The header shows the app name, a bullet and the album, for example "Player • Album".
        notificationLayout.setTextViewText(R.id.appName, "${context.getString(R.string.app_name)} \u2022 ${song.albumName}")

        notificationLayout.setTextViewText(R.id.title, song.title)
        notificationLayout.setTextViewText(R.id.subtitle, song.artistName)

        val name = ComponentName(context, MusicService::class.java)

        notificationLayout.setOnClickPendingIntent(R.id.action_prev, getServicePendingIntent(context, "com.dani.musicplayer.rewind", name))
        notificationLayout.setOnClickPendingIntent(R.id.action_play_pause, getServicePendingIntent(context, "com.dani.musicplayer.togglepause", name))
        notificationLayout.setOnClickPendingIntent(R.id.action_next, getServicePendingIntent(context, "com.dani.musicplayer.skip", name))
        notificationLayout.setOnClickPendingIntent(R.id.action_quit, getServicePendingIntent(context, "com.dani.musicplayer.quitservice", name))
        return notificationLayout
    }
}
