/*
 * Wraps a no-argument callback and runs it unchanged each time it is invoked.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

class CopyMoveDialogCallback(private val callback: Function0<Unit>) : Function0<Unit> {

    override fun invoke() {
        callback()
    }
}
