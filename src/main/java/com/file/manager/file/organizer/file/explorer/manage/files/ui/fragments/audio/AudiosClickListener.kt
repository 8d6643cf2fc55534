/*
 * Sends one audio toolbar button to its job, chosen by the action number fixed when the listener
 * is built. The jobs are share, copy or move, end the selection mode, open the more-menu, or go
 * back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.listener

class AudiosClickListener(private val fragment: AudiosFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.storageAdapter.shareItems()
            }

            1 -> {
                // Actions 1 and 2 differ only in the flag passed to copyOrMoveItems.
                fragment.storageAdapter.copyOrMoveItems(true)
            }

            2 -> {
                fragment.storageAdapter.copyOrMoveItems(false)
            }

            3 -> {
                // Action 3 only ends the adapter's action mode, and that call goes through
                // runIfAlive.
                fragment.runIfAlive {
                    fragment.storageAdapter.finishActMode()
                }
            }

            4 -> {
                // An empty selection shows a toast instead of an empty sheet.
                if (fragment.selectedItems.isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    MoreMenuSheet.createMoreMenuSheet(
                        fragment.selectedItems.size,
                        true,
                    ).apply {
                        // The sheet reports the chosen tag to AudiosMoreMenuListener, which works
                        // on this same fragment.
                        listener = AudiosMoreMenuListener(fragment)
                    }
                        .show(fragment.childFragmentManager, "more_menu_dialog")
                }
            }
            else -> {
                // Any number outside 0 to 4 goes back.
                fragment.onBackPressed()
            }
        }
    }
}
