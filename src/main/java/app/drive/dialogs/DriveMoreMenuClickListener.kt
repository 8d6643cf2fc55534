/*
 * Turns a tap on one menu row into an action name for dialog.onActionSelected: type 0 sends
 * "rename", 1 sends "move" and any other value sends "details". The callback always runs before
 * the dialog is dismissed.
 */
package app.drive.dialogs

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.DriveMoreMenuDialog

class DriveMoreMenuClickListener(val dialog: DriveMoreMenuDialog, val type:Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 ->{
                dialog.onActionSelected.invoke("rename")
                dialog.dismiss()
            }
            1 ->{
                dialog.onActionSelected.invoke("move")
                dialog.dismiss()
            }
            else ->{
                dialog.onActionSelected.invoke("details")
                dialog.dismiss()
            }
        }
    }
}
