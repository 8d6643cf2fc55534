/*
 * Turns one tap into a call on the right list's handler, choosing by a numeric kind so that one
 * listener class serves several adapters. Target and item are held as Any and cast only when the
 * tap comes, so a wrong pairing fails at click time.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.view.View
import app.model2.MediaFileItem
import app.worker.HomeItemAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageItemMenuListenerNew
import home.HomeActionItem
import home.StorageListAdapter

/**
 * Row click of a list, routed by [kind]: 1 a storage row of Home (StorageListAdapter), 2 a Home
 * action row (HomeItemAdapter), 4 the more button of a file row (StorageAdapterNew), which opens
 * the adapter's own item menu or, without one, the more-menu sheet for that item.
 */
class DialogClickListener(
    private val target: Any,
    private val item: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Needed for the function-type cast below: generic types are erased, so that cast cannot be
     * checked when it is made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as StorageListAdapter).callback.invoke(item, position)
            2 -> ((target as HomeItemAdapter).callback as (HomeActionItem, Int) -> Unit)
                .invoke(item as HomeActionItem, position)

            else -> {
                // Every kind other than 1 and 2 lands here, so the target must then be a
                // StorageAdapterNew and the item a MediaFileItem.
                val adapter = target as StorageAdapterNew
                val listItem = item as MediaFileItem
                val itemMenuClick = adapter.itemClick2
                if (itemMenuClick != null) {
                    itemMenuClick.invoke(listItem, position)
                } else {
                    val sheet = MoreMenuSheet.newInstance(1, true, isDirectory = listItem.isDirectory)
                    sheet.callback = StorageItemMenuListenerNew(listItem, adapter, position)
                    sheet.show(adapter.dialogManager, "more_menu_dialog")
                }
            }
        }
    }
}
