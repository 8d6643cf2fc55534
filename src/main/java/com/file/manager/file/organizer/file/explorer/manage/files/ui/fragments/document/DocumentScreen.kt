package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import androidx.fragment.app.FragmentManager
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import listeners.StorageActionListener

/**
 * The documents screen's own steps and item actions. The screen's initView starts the first two;
 * the file list reports the others under StorageActionListener's names, which the screen hands on
 * to these.
 */
interface DocumentScreen {
    /** Wires the selection bar and the toolbar. */
    fun clickListeners()

    /** Observes the documents and the native ad. */
    fun observerData()

    /** An item was renamed from [oldPath] to [newPath]. */
    fun onRename(oldPath: String, newPath: String)

    /** The item at [position] is to be moved to the safe folder. */
    fun moveToSafeFolder(position: Int, item: MediaFileItem)

    /** The item at [position] is to be moved to the trash. */
    fun moveToTrash(position: Int)

    /** The item at [position] is to be compressed. */
    fun compress(position: Int)
}

/**
 * The file list under the parameter names the documents screen gives it: [allowStorageClick] is
 * the list's selection mode, [menuListener] its second click handler, [fragment] the screen the
 * list reports to.
 */
fun StorageAdapterNew(
    activity: MainActivity,
    allowStorageClick: Boolean,
    menuListener: ((MediaFileItem, Int) -> Unit)?,
    fragmentManager: FragmentManager,
    fragment: StorageActionListener?,
    viewType: Int,
    itemClick: (MediaFileItem, Int) -> Unit
): StorageAdapterNew = com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew(
    activity, allowStorageClick, menuListener, fragmentManager, fragment, viewType, itemClick
)
