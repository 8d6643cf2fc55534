/*
 * onClick ignores type and which; with a null dialog it does nothing.
 */
package ads

import android.content.DialogInterface

/**
 * A dialog's negative button: it only closes the dialog.
 */
class NegativeClickListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
