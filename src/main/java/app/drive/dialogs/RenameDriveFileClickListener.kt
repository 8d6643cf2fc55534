/*
 * Handles both buttons of the rename dialog. Type 0 only closes the dialog. Any other type checks
 * the typed name, passes the final name to dialog.onRename and then dismisses.
 */
package app.drive.dialogs

import android.view.View
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastMessage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.RenameDriveFilesAndFolderDialog

class RenameDriveFileClickListener(val dialog: RenameDriveFilesAndFolderDialog, val type:Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 ->{
                // close dialog
                dialog.dismiss()
            }
            else ->{
                var name = c_2.P(dialog.binding.nameField).trim().toString()
                // Because the text was trimmed first, input made only of spaces also counts as
                // empty. Each failed check shows a toast and returns, so the dialog stays open.
                if (name.isEmpty()) {
                    dialog.requireActivity().showToast(R.string.empty_name, 0)
                    return
                }
                if (!c_2.S(name)) {
                    dialog.requireActivity().showToast(R.string.invalid_name, 0)
                    return
                }
                // This comparison runs before the extension is added, so it checks the name
                // exactly as typed.
                if (dialog.currentName == name) {
                    dialog.requireActivity().showToastMessage("file with this name already exist")
                    return
                }
                // The stored extension is added only when extensionIndex is above 0. For example,
                // "report" with extension "pdf" becomes "report.pdf", while index 0 passes
                // "report" unchanged.
                if(dialog.extensionIndex > 0 ){
                    name = "${name}.${dialog.extension}"
                }
                dialog.onRename.invoke(name!!)
                dialog.dismiss()
            }
        }
    }
}
