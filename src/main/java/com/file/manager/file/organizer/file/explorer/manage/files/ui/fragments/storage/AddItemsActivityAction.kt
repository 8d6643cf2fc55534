/*
 * Refreshes the list screen once items are loaded. It toggles the empty-state view, sets the
 * breadcrumbs to the current path, and builds a new StorageAdapterNew from the saved view mode
 * with AddItemsItemClick as the tap handler. It then loads sorted data and attaches the adapter to
 * the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import android.provider.Settings
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.settingsOf
import com.bumptech.glide.d_2
import java.util.ArrayList
import app.model2.FileDirItem

internal class AddItemsActivityAction(
    private val fragment: DeviceStoragesFragment,
    private val items: ArrayList<MediaFileItem>
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {

        d_2.e(fragment.binding.emptyStateBinding.root, items.isEmpty())


        fragment.binding.breadcrumbs.setBreadcrumb(fragment.currentPath)
        fragment.adapter = StorageAdapterNew(
            fragment.mainActivity,
            true,
            null,
            fragment.childFragmentManager,
            fragment,
            fragment.globalContext.settingsOf().viewMode,
            AddItemsItemClick(fragment)
        )

        fragment.loadSortedData()

        fragment.binding.listView.also {
            it.adapter = fragment.adapter
            val context = fragment.mainActivity
            // A scale of 0 means animations are switched off, and 0f is also the fallback when the
            // setting is missing; in either case the layout animation is skipped.
            val areAnimationsEnabled = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                0f
            ) > 0
            if (areAnimationsEnabled) {
                it.scheduleLayoutAnimation()
            }
        }
    }
}
