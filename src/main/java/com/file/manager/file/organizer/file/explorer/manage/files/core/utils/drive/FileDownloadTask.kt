/*
 * A blocking Drive job for an executor, switched by mode. Any mode other than 0 throws before a
 * request is sent. Mode 0 deletes permanently, skipping the trash, and returns null on success.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import java.util.concurrent.Callable

/**
 * Mode 0 deletes the Drive file (a folder with everything in it) with the given id.
 */
class FileDownloadTask(
    private val helper: DriveServiceHelper,
    private val fileId: String,
    private val mode: Int
) : Callable<Void?> {

    override fun call(): Void? {
        if (mode != 0) throw IllegalArgumentException("Unknown mode $mode")
        return helper.driveService.files().delete(fileId).execute()
    }
}
