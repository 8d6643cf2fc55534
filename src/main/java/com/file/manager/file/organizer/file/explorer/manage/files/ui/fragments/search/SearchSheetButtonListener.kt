/*
 * Acts on the search screen's selected items when a button in the more menu sheet is pressed, and
 * picks the action by the tag string. Tags it does not list are ignored. Details, rename and open
 * with use only the first selected item, while favorite and compress cover the whole selection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search

import android.util.Log
import app.dialogs2.FileInfoDialog
import listeners.ButtonClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment

class SearchSheetButtonListener(private val fragment: SearchFragment) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:$tag")
        when (tag) {
            "DETAILS" -> {
                // firstOrNull makes this branch do nothing when the selection is empty.
                fragment.selectedItems.firstOrNull()?.let {
                    FileInfoDialog(fragment.mainActivity, it.path).show()
                }
            }

            "RENAME" -> {
                // The callback given to the dialog checks runIfAlive before it touches the
                // fragment.
                RenameDialogFragment.newInstance(fragment.selectedItems.first().path) {
                    fragment.runIfAlive {
                        fragment.runIfAlive {
                            // The renamed file is listed again under its new name.
                            fragment.refresh()
                        }
                    }
                }.show(fragment.childFragmentManager, "rename_dialog")
            }

            "FAVORITE" -> {
                // Each path is added in its own addFavorites call, as a list of one.
                fragment.selectedItems.forEach {
                    fragment.diComponent.favoriteViewModel.addFavorites(listOf(it.path))
                }
            }

            "OPEN_WITH" -> {
                fragment.mainActivity.openWith(fragment.selectedItems.first().path)
            }

            "MOVE_TO_LOCK" -> {
                fragment.runIfAlive {
                    fragment.moveToLock()
                }
            }

            "ADD_TO_COMPRESS" -> {
                // Only the paths of the selected items are passed on, as an ArrayList.
                fragment.compress(
                    fragment.selectedItems.map {
                        it.path
                    } as ArrayList<String>)
            }
        }
    }
}
