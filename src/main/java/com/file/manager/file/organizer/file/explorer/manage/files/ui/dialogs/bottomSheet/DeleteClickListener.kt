/*
 * Handles the two buttons of the delete sheet: one reports the "delete permanently" choice through
 * a static callback and closes the sheet, and the other hands completion to
 * `DeleteBottomSheetActivityCallback`.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class DeleteClickListener(val sheet: DeleteBottomSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                if (sheet.isPermanentChecked) d_2.R("delete_forever_button")

                DeleteBottomSheet.permanentChangeCallback.invoke(sheet.isPermanentChecked)

                // This branch calls `dismiss` directly, without the `runIfAlive` check the other
                // branch uses.
                sheet.dismiss()
            }
            else -> {
                runIfAlive(sheet, DeleteBottomSheetActivityCallback(sheet))
            }
        }
    }
}
