/*
 * On show, takes the BottomSheetBehavior of the dialog's design_bottom_sheet frame and passes it
 * the screen height in pixels from the system display metrics, then the value 3.
 */
package app.listeners3

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override // android.content.DialogInterface.OnShowListener
    fun onShow(dialogInterface: DialogInterface?) {
        // This cast and the !! below throw if the dialog is not a BottomSheetDialog or has no such
        // frame.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val frameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(frameLayout)
        behavior.H(Resources.getSystem().getDisplayMetrics().heightPixels)
        behavior.I(3)
    }
}
