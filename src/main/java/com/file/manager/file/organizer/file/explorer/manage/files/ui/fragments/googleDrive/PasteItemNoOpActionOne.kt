/*
 * Singleton action whose invocation does nothing and returns Unit.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

object PasteItemNoOpActionOne : () -> Unit {
    override fun invoke() = Unit

}
