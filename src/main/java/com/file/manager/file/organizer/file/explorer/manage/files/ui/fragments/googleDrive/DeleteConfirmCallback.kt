/*
 * After a delete confirmation, ends the adapter's selection mode and hands a DownloadFileCoroutine
 * for the chosen file and index to d_2.M.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.bumptech.glide.d_2
import com.google.api.services.drive.model.File

class DeleteConfirmCallback(
    private val fragment: GoogleDriveFragment, private val file: File, private val index: Int
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        fragment.adapter.exitSelectionMode()
        d_2.M(d_2.I(fragment), DownloadFileCoroutine(fragment,file, index))
    }
}
