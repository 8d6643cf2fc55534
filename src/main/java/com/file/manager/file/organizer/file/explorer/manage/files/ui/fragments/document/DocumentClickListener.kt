/*
 * Maps a fixed action code to a step on the document screen. Codes 0 to 2 act on the adapter's
 * selection, 3 runs a click action, and 4 opens the more-options sheet. Any other code is treated
 * as back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.listener
import app.ui.videodocs.setAllSelected

/**
 * OnClickListener for DocumentFragment action buttons; [action] tells which button was pressed.
 */
class DocumentClickListener(
    private val fragment: DocumentFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.adapter.clearSelection()

            1 -> fragment.adapter.setAllSelected(true)

            2 -> fragment.adapter.setAllSelected(false)

            3 -> runIfAlive(fragment, DocumentClickAction(fragment))
            4 -> {
                // The more menu needs a selection; with none, a toast is shown and no sheet is
                // built.
                val selected = fragment.selectedItems
                if (selected.isEmpty()) {
                    fragment.showToast("Select items first")
                    return
                }
                // The sheet gets the number of selected items and true.
                val menu = MoreMenuSheet.newInstance(
                    selected.size,
                    true
                )
                // The listener is set before show, so the sheet's button taps come back as tags to
                // DocumentMoreMenuListener.
                menu.listener = DocumentMoreMenuListener(fragment)
                menu.show(fragment.childFragmentManager, "more_menu_dialog")
            }

            else -> fragment.onBackPressed()
        }
    }
}
