/*
 * A Throwable handler that drops the error without logging or rethrowing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

internal object UploadErrorIgnorer : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // No action needed
    }
}
