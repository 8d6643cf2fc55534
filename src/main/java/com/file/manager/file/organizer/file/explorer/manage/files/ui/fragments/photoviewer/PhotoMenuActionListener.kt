/*
 * Routes the menu sheet's button tags to actions on the photo the viewer fragment is currently
 * showing. Each branch first asks the fragment for the current path and does nothing when it is
 * null. The path then goes to a rename dialog, a file info dialog, an open-with chooser, the
 * favorites store, or the compress and lock actions. The compress and lock actions run through
 * runIfAlive with the sheet, so they depend on the sheet's state at click time.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer

import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAppConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import listeners.ButtonClickListener
import app.dialogs2.FileInfoDialog

class PhotoMenuActionListener(
    private val fragment: PhotoViewFragment,
    private val sheet: MoreMenuSheet,
) : ButtonClickListener {
    /**
     * Tags are matched as exact, case-sensitive strings, and any tag not listed falls to the empty
     * else branch without any effect.
     */
    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:$tag")
        val moreBottomSheet = sheet
        when (tag) {
            "RENAME" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let {
                    // The same path is passed to the dialog and to the rename callback, so the
                    // callback is tied to the file that was current when the menu item was tapped.
                    RenameDialogFragment.Companion.createRenameDialog(it, renameCallback(fragment, it))
                        .show(fragment.getMainActivity().supportFragmentManager, "rename_dialog")
                }
            }

            "DETAILS" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let {
                    FileInfoDialog(fragment.getMainActivity(), it).show()
                }
            }

            "OPEN_WITH" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let { openWith(fragment.getMainActivity(), it, true, 0) }
            }

            "FAVORITE" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let {
                    // toggle takes a list, so the single current path is wrapped in one, and the
                    // same call both adds and removes a favorite.
                    fragment.getDiComponent().favorites().toggle(listOf(it))
                    // Only the pager page at the current item is redrawn, which is enough because
                    // only that page's file changed its favorite state.
                    fragment.pagerAdapter.notifyItemChanged(fragment.getBinding().pager.currentItem)
                }
            }

            "ADD_TO_COMPRESS" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let { path ->
                    runIfAlive(moreBottomSheet) { addToCompressAction(fragment, path) }
                }
            }

            "MOVE_TO_LOCK" -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let { path ->
                    if (getAppConfig(fragment.getMainActivity()).lockCount() == 0) {
                        fragment.onDismissed()
                    } else {
                        runIfAlive(moreBottomSheet) { moveToLockAction(moreBottomSheet, fragment, path) }
                    }
                }
            }

            else -> {
            }
        }
    }
}
