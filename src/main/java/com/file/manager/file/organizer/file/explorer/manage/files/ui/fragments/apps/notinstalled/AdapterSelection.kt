package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import listeners.ButtonClickListener

// Names this screen's code gives to the shared adapter, item and menu sheet members.

/** The adapter's selected rows. */
internal val StorageAdapterNew.selectedItems get() = getSelectedItems()

/** Ends selection mode. */
internal fun StorageAdapterNew.clearSelection() = finishActMode()

/** The item's path. */
internal val MediaFileItem.filePath: String get() = path
internal val MediaFileItem.path2: String get() = path

/** The more-menu for [count] selected items. */
internal fun MoreMenuSheet.Companion.createMoreMenuSheet(count: Int, multiSelection: Boolean) =
    newInstance(count, multiSelection)

/** The sheet's answer listener. */
internal var MoreMenuSheet.listener: ButtonClickListener?
    get() = callback
    set(value) {
        callback = value
    }
