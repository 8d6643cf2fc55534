package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew

/** The adapter's selected rows under the name the menu listener reads. */
internal val StorageAdapterNew.selectedItems get() = getSelectedItems()
