/*
 * Handles clicks on WritePermissionDialog buttons: it dismisses the inner dialog when there is
 * one, then invokes the dialog's callback; action 0 and any other value do the same.
 */
package app.dialogs2

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.WritePermissionDialog

class DialogButtonClickListener(val dialog: WritePermissionDialog, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{
                dialog.dialog?.dismiss()
                dialog.callback.invoke()
            }
            else->{
                dialog.dialog?.dismiss()
                dialog.callback.invoke()
            }
        }
    }

}
