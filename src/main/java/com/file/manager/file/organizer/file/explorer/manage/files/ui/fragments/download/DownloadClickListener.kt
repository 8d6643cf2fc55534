/*
 * Routes a click on one of the download screen's toolbar buttons to an action picked by the fixed
 * action code given at construction. The actions are sharing, copying or moving the selected items
 * through the fragment's adapter, running a DeleteClickHandler through runIfAlive, or opening the
 * more menu sheet. Taps on that sheet's buttons are handled by DownloadMoreOptionsListener, which
 * carries out the second level of actions.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.listener
import app.ui.videodocs.copyOrMoveItems
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download.DeleteClickHandler as ClickListenersCallback

// action tells which toolbar button this listener serves; any value above 4 goes back
class DownloadClickListener(private val fragment: DownloadFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        // The clicked view v is ignored, so only the action code picks the branch; negative codes
        // also fall through to the else branch.
        when (action) {
            0 -> {
                fragment.adapter.shareItems()
            }

            1 -> {
                fragment.adapter.copyOrMoveItems(isCopy = true)
            }

            2 -> {
                fragment.adapter.copyOrMoveItems(isCopy = false)
            }

            3 -> {
                fragment.runIfAlive(callback = ClickListenersCallback(fragment))
            }

            4 -> {
                // The sheet opens only when items are selected, since the selection size is passed
                // to newInstance; an empty selection shows a toast instead.
                if (fragment.getSelectedItems().isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    // allowLock is always true here, so every sheet built by this listener gets
                    // the same value.
                    val allowLock = true
                    MoreMenuSheet
                        .newInstance(
                            fragment.getSelectedItems().size,
                            allowLock
                        )
                        .apply { listener = DownloadMoreOptionsListener(fragment) }
                        .show(
                            fragment.childFragmentManager,
                            "more_menu_dialog"
                        )
                }
            }

            else -> {
                fragment.onBackPressed()
            }
        }
    }

}
