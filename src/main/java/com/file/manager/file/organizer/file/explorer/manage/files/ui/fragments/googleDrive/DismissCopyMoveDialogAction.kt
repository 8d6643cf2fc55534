/*
 * Suspend action that closes the fragment's copy/move dialog if one exists, and otherwise does
 * nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import kotlinx.coroutines.CoroutineScope

class DismissCopyMoveDialogAction(private val fragment: GoogleDriveFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // copyMoveDialog is lateinit and may not have been created yet
        val dialog = try {
            fragment.copyMoveDialog
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // The safe call skips dismissal when the catch above produced null.
        dialog?.dismiss()
    }
}
