/*
 * Handles the delete confirmation by showing progress, then deleting the selected Drive files in
 * the fragment's lifecycle scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ConfirmDeleteListener(val fragment: GoogleDriveFragment) : (Boolean) -> Unit {
    /**
     * The Boolean answer is ignored, so every call starts deletion.
     */
    override fun invoke(p1: Boolean){
        fragment.showProgress()
        fragment.lifecycleScope.launch { fragment.deleteSelectedFiles() }
    }
}
