/*
 * Progress callback for Dropbox copies that accepts three Int values and discards them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal object DropboxCopyResultIgnored : (Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int) = Unit
}
