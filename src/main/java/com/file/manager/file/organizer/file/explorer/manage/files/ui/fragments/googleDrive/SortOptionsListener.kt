/*
 * Saves the chosen Drive sort order and sort type to settings, then reloads the file list so the
 * new order applies.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType

internal class SortOptionsListener(val fragment: GoogleDriveFragment) : (Pair<SortOrder, SortType>) -> Unit {
    override fun invoke(sortOption: Pair<SortOrder,SortType>){
        val settingsPrefs = fragment.diComponent.settingsPrefs()
        // Both are stored as enum ordinals, so reordering the SortOrder or SortType constants
        // changes what saved values mean.
        settingsPrefs.googleDriveSortOption = sortOption.first.ordinal
        settingsPrefs.googleDriveSortType = sortOption.second.ordinal
        fragment.refreshFileList()
    }
}
