/*
 * Handles both buttons of CompressDialog. Kind 0 closes the dialog. Any other kind reads the name
 * typed in etFolderName and rejects it if it is empty, fails c_2.S or names an existing file.
 * Otherwise it builds a .zip path inside the dialog's folderPath and hands that path to the
 * dialog's callback. Each rejected name shows a toast and leaves the dialog open.
 */
package app.dialogs2

import android.view.View
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.pathExists
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastResWithDuration
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity

class CompressClickListener(val dialog: CompressDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                val fileName: String = c_2.P(dialog.binding.etFolderName)
                val isEmpty: Boolean = fileName.isEmpty()
                val activity: MainActivity = dialog.activity
                if (isEmpty) {
                    showToastResWithDuration(activity, R.string.empty_name, 0)
                } else if (c_2.S(fileName)) {
                    // For example, folderPath "/sdcard/Docs" and name "report" give
                    // "/sdcard/Docs/report.zip". The extension is always appended, so typing
                    // "report.zip" yields "report.zip.zip".
                    val sb: StringBuilder = StringBuilder()
                    sb.append(dialog.folderPath)
                    sb.append('/')
                    sb.append(fileName)
                    sb.append(".zip")
                    val path: String = sb.toString()
                    if (pathExists(activity, path)) {
                        showToastResWithDuration(activity, R.string.name_taken, 0)
                    } else {
                        dialog.dismiss()
                        dialog.callback.invoke(path)
                    }
                } else {
                    showToastResWithDuration(activity, R.string.invalid_name, 0)
                }
            }
        }
    }
}
