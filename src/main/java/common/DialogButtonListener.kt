/*
 * Closes the dialog it is attached to, choosing dismiss or cancel by the kind given at
 * construction; the pressed button's which value is ignored.
 */
package common

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog: kind 2 dismisses it, any other kind cancels it
 * (which also fires the dialog's cancel listener). Either way the dismiss listener runs.
 */
class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            2 -> dialog.dismiss()
            else -> dialog.cancel()
        }
    }
}
