package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document.folder

import androidx.fragment.app.FragmentManager
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import listeners.StorageActionListener

/** The file list with its item click under the name the document folder screen gives it. */
fun StorageAdapterNew(
    activity: MainActivity,
    selectionMode: Boolean,
    itemClick2: ((MediaFileItem, Int) -> Unit)?,
    dialogManager: FragmentManager,
    selectionListener: StorageActionListener?,
    currentViewType: Int,
    onItemClick: (MediaFileItem, Int) -> Unit
): StorageAdapterNew = com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew(
    activity, selectionMode, itemClick2, dialogManager, selectionListener, currentViewType, onItemClick
)
