/*
 * A blocking Drive job for an executor. One constructor sets it up to copy a file into a folder,
 * the other to create a folder, and call does the work. The two String fields change meaning with
 * the mode, which createsFolder records.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import com.google.api.services.drive.model.File
import java.util.concurrent.Callable

/**
 * Copies one Drive file into a folder, or creates a folder: the constructor used picks which.
 * Either way the new Drive file is the result.
 */
class DriveFolderCallable : Callable<File> {

    private val helper: DriveServiceHelper
    private val id: String
    private val folder: String
    private val createsFolder: Boolean

    /**
     * Copies the file fileId into destinationFolderId, keeping its name.
     */
    constructor(helper: DriveServiceHelper, fileId: String, destinationFolderId: String) {
        this.helper = helper
        this.id = fileId
        this.folder = destinationFolderId
        this.createsFolder = false
    }

    /**
     * Creates a folder named folderName inside parentFolderId.
     */
    constructor(parentFolderId: String, folderName: String, helper: DriveServiceHelper) {
        this.helper = helper
        this.id = parentFolderId
        this.folder = folderName
        this.createsFolder = true
    }

    override fun call(): File {
        if (createsFolder) return helper.createFolder(folder, id)
        val files = helper.driveService.files()
        // Only id and name are fetched, because the name is all the copy needs from the source.
        val source = files.get(id).setFields("id, name").execute()
        val copy = File().apply {
            name = source.name
            parents = listOf(folder)
        }
        return files.copy(id, copy).execute()
    }
}
