/*
 * Routes a dialog button click to one of several screens, chosen by the code i given at
 * construction. Codes 0 to 2 cast receiver to a viewer activity and obj to a no-argument callback,
 * dismiss that activity's dialog and then run the callback. Any other code treats receiver as the
 * EditText and obj as the FileBrowserFragment, and hands the click to its new-folder handler. A
 * receiver or obj of the wrong type for the code throws ClassCastException only when the button is
 * clicked.
 */
package app.listeners2

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.mg.zeearchiver.FileBrowserFragment

class DialogClickListener(
    val receiver: KeyEvent.Callback,
    val obj: Any,
    val i: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {

        // this.i is the construction code; the pressed button's index, the parameter i, is used
        // only in the else branch, where it is passed on.
        when (this.i) {
            0 -> {
                val activity = receiver as DocViewerActivity
                val allowClick = obj as () -> Unit

                activity.permissionDialog?.dismiss()
                allowClick()

            }

            1 -> {
                val activity = receiver as PDFViewerActivity
                val allowClick = obj as () -> Unit

                activity.permissionDialog?.dismiss()
                allowClick()

            }

            2 -> {
                val activity = receiver as VideoPlayerActivity
                val allowClick = obj as () -> Unit

                activity.dialog?.dismiss()
                allowClick()
            }

            else -> {
                FileBrowserFragment.onNewFolderDialogClick(
                    receiver as EditText,
                    obj as FileBrowserFragment,
                    dialogInterface,
                    i
                )
            }
        }
    }
}
