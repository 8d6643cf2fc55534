package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope

/**
 * The confirmation value is ignored; loading shows before the work starts in the coroutine.
 */
internal class ConfirmDeleteListener(val fragment: GoogleDriveFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean){
        fragment.showLoading()
        fragment.lifecycleScope.launchCoroutine { fragment.deleteSelectedFiles() }
    }
}
