/*
 * Each tag runs one action against the items currently selected in the fragment's adapter. Some
 * actions open a dialog directly, some call the adapter, and some hand an action object to
 * runIfAlive with the sheet or the fragment as owner. FAVORITE runs OnButtonClickedCoroutine
 * inside d_2.I(sheet).launch.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import app.dialogs2.DriveDetailsDialog
import app.dialogs2.FileInfoDialog
import kotlinx.coroutines.launch
import listeners.ButtonClickListener

/**
 * Handles the more-menu actions for the items selected in [DeviceStoragesFragment].
 */
class MoreMenuListener(
    private val fragment: DeviceStoragesFragment,
    private val sheet: MoreMenuSheet
) :
    ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        // selected is null when the fragment has no adapter, and paths then falls back to an empty
        // list. Tags not listed below are ignored, and RENAME returns early when nothing is
        // selected.
        val selected = fragment.adapter?.getSelectedItems()
        val paths = selected?.map { it.path } ?: emptyList()
        when (tag) {
            "FAVORITE" -> d_2.I(sheet).launch { OnButtonClickedCoroutine(fragment, selected).run() }

            "DETAILS" -> {
                // With more than one path, DriveDetailsDialog gets a copy of the selection;
                // otherwise FileInfoDialog shows the first path. paths.first(), here and in
                // OPEN_WITH, throws on an empty selection, so these tags need at least one
                // selected item.
                if (paths.size > 1) {
                    DriveDetailsDialog(
                        fragment.getMainActivity(),
                        ArrayList(selected ?: emptyList()),
                    ).show()
                } else {
                    FileInfoDialog(fragment.getMainActivity(), paths.first()).show()
                }
            }

            "RENAME" ->
                fragment.adapter?.renameItem(
                    selected?.first() ?: return,
                    null,
                )
            "OPEN_WITH" -> openWith(fragment.getMainActivity(), paths.first(), false, 0)

            "MOVE_TO_LOCK" ->
                runIfAlive(sheet, OnButtonClickedAction(fragment, selected ?: emptyList()))

            "ADD_TO_COMPRESS" ->
                runIfAlive(fragment, CompressActivityAction(fragment, paths))

            "DELETE" -> runIfAlive(fragment, ShowDeleteDialogAction(fragment))
        }
    }
}
