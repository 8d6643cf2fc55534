/*
 * Gives click listeners one way to reach a row's adapter from any Drive holder; each subclass
 * supplies adapter itself.
 */
package app.dropbox.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveAdapter

/**
 * A row of the Drive list or grid; adapter is the list it belongs to.
 */
abstract class BaseDriveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract val adapter: GoogleDriveAdapter
}
