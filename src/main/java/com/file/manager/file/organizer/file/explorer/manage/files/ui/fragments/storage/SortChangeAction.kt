/*
 * Saves the chosen sort order and type, then reloads the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType

internal class SortChangeAction(private val fragment: DeviceStoragesFragment) :
    (Pair<SortOrder, SortType>) -> Unit {
    override fun invoke(sortMode: Pair<SortOrder, SortType>) {
        // Both values are stored as enum ordinals, so reordering the SortOrder or SortType
        // constants changes what saved values mean. Both are written before loadSortedData runs.
        fragment.diComponent.settingsPrefs().storageSortOrder =
            sortMode.first.ordinal
        fragment.diComponent.settingsPrefs().storageSortType =
            sortMode.second.ordinal
        fragment.loadSortedData()
    }
}
