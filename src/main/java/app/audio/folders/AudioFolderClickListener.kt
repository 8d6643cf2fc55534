/*
 * Forwards a click on a folder row to its FolderAdapter: kind 0 calls onMenuClick with the folder,
 * and any other kind calls onClick with it.
 */
package app.audio.folders

import android.view.View
import app.model2.AudioFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder.FolderAdapter

class AudioFolderClickListener(
    private val owner: FolderAdapter,
    private val audioFolder: AudioFolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.onMenuClick(audioFolder)
            else -> owner.onClick(audioFolder)
        }
    }

}
