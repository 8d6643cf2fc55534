package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.listener

/**
 * Shared click handler for the selection toolbar; action picks the button: 0 share, 1 and 2
 * copy/move with opposite flags, 3 delete, any other value opens the more-menu.
 */
class NotInstalledClickListener(private val fragment: NotInstalledAppFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.adapter?.shareItems()
            }

            1 -> {
                fragment.adapter?.copyOrMoveItems(true)
            }

            2 -> {
                fragment.adapter?.copyOrMoveItems(false)
            }

            3 -> {
                // The delete sheet needs the fragment's views, so it opens only while the fragment
                // is alive.
                fragment.runIfAlive(DeleteSheetAction(fragment))
            }

            else -> {
                // The more-menu needs a selection count, so an empty selection shows a toast
                // instead.
                if (fragment.selectedItems.isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    MoreMenuSheet.createMoreMenuSheet(
                        fragment.selectedItems.size,
                        true,
                    ).apply {
                        listener = NotInstalledMoreMenuListener(fragment)
                    }
                        .show(fragment.childFragmentManager, "more_menu_dialog")
                }
            }
        }
    }
}
