/*
 * Handles clicks on the search screen, with the action fixed by the type given at construction. 0
 * clears the adapter's selection, and 1 and 2 call selectAll with true and false. 3 opens sorting,
 * 4 opens the more menu for the selected items, and any other value hides the keyboard and goes
 * back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.newInstance
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.selectAll
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setListener

class SearchClickListener(private val type: Int, private val fragment: SearchFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.adapter.clearSelection()
            }

            1 -> {
                fragment.adapter.selectAll(true)
            }

            2 -> {
                fragment.adapter.selectAll(false)
            }

            3 -> {
                fragment.runIfAlive {
                    fragment.sortClick()
                }
            }

            4 -> {
                // The menu needs a selection, so an empty one only gets a toast.
                if (fragment.selectedItems.isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    // The sheet is given the selection count and has isAlbumItems set. Its buttons
                    // are answered by a SearchSheetButtonListener on the same fragment, and it is
                    // shown through the fragment's child fragment manager.
                    MoreMenuSheet
                        .newInstance(fragment.selectedItems.size, isAlbumItems = true)
                        .apply { setListener(SearchSheetButtonListener(fragment)) }
                        .show(fragment.childFragmentManager, "more_menu_dialog")
                }
            }

            else -> {
                // The keyboard is hidden before going back so it is not left open on the next
                // screen.
                fragment.hideKeyboard()
                fragment.onBackPressed()
            }
        }
    }
}
