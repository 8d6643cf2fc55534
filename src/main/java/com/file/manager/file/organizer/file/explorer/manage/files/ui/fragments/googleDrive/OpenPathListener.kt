/*
 * Opens a single path through the main activity, wrapping it in a one-element list because
 * openPaths takes a list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openPaths

internal class OpenPathListener(val fragment: GoogleDriveFragment) : (String) -> Unit {
    override fun invoke(path: String){
        fragment.mainActivity.openPaths(arrayListOf(path))
    }
}
