/*
 * Runs after a Drive sign-out succeeds: it confirms with a toast, shows the not-synced notice
 * through the activity's notifier, then navigates to the Drive screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.notifier

class LogoutHandler(private val fragment: GoogleDriveFragment) :
    Function1<Void?, Unit> {
    override fun invoke(p1: Void?) = run {
        fragment.showToast("Logout successfully")
        fragment.mainActivity.notifier().show(fragment.getString(R.string.not_sync))
        fragment.navigateTo(R.id.googleDriveFragment)
    }

}
