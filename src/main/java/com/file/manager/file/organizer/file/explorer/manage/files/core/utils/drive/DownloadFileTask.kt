/*
 * Runs one Drive request as a Callable and picks its work from the constructor used. The first
 * constructor sends new metadata for a file id and returns the updated File, which renameFile
 * casts. The second writes the file's content into a local folder and returns Unit. For Google
 * Docs files, the content is written on a coroutine after call has returned.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import com.google.api.services.drive.model.File
import driveutils.Constants2
import java.io.FileOutputStream
import java.util.concurrent.Callable

// Mode 0 updates the Drive file, mode 1 downloads it into the target folder.
class DownloadFileTask : Callable<Any> {

    private var mMode = 0
    private lateinit var target: String
    private lateinit var mFile: File
    private lateinit var mDriveServiceHelper: DriveServiceHelper

    constructor(driveServiceHelper: DriveServiceHelper, id: String, newFile: File) {
        mMode = 0
        target = id
        mFile = newFile
        mDriveServiceHelper = driveServiceHelper
    }

    constructor(path: String, file: File, driveService: DriveServiceHelper) {
        mMode = 1
        target = path
        mFile = file
        mDriveServiceHelper = driveService
    }

    override fun call(): Any? {
        if (mMode == 0) {
            return mDriveServiceHelper.driveService.files().update(target, mFile).execute()
        } else {
            val localFile = java.io.File(target, mFile.name)
            val baseDir = java.io.File(target, ".").canonicalFile
            val resolved = localFile.canonicalFile
            // The resolved path must lie strictly inside the target folder. For example, with
            // target "/sdcard/Download" the name "../x" resolves to "/sdcard/x", which lacks the
            // "/sdcard/Download/" prefix, so the call throws. trimEnd stops a root folder "/" from
            // becoming "//".
            if (!resolved.path.startsWith(baseDir.path.trimEnd(java.io.File.separatorChar) + java.io.File.separator)) {
                throw java.io.IOException("Invalid file name: ${mFile.name}")
            }
            if (!localFile.exists()) {
                localFile.createNewFile()
            }

            if (Constants2.isGoogleDoc(mFile)) {
                // The export asks for the file's own mimeType as its format. Its callback copies
                // the stream in 1024-byte chunks and closes both streams.
                mDriveServiceHelper.exportFile(mFile.id, mFile.mimeType) {
                    it.use { input ->
                        FileOutputStream(localFile).use { output ->
                            input.copyTo(output, 1024)
                        }
                    }
                }
            } else {
                val outputStream = FileOutputStream(localFile)
                mDriveServiceHelper.driveService.files().get(mFile.id)
                    .executeMediaAndDownloadTo(outputStream)
                outputStream.close()
            }

        }
        return Unit

    }
}
