/*
 * Shares a single local path, wrapping it in a one-element list for the activity's sharePaths.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.sharePaths

class SharePathCallback(private val fragment: GoogleDriveFragment) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fragment.mainActivity.sharePaths(arrayListOf(it))
    }
}
