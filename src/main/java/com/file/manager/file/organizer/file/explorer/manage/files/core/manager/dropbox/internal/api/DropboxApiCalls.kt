/*
 * Top-level forms of the Dropbox operations that take the DropBoxApi as a parameter. Copy and
 * delete build an action object from the arguments and invoke it at once; the others forward to
 * DropBoxApi's own methods.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

// The Dropbox calls under the names and parameters DropBoxApi's own methods call them by.

internal suspend fun copyFile(dropboxApiWrapper: DropBoxApi, source: String, target: String) =
    CopyFileAction(dropboxApiWrapper, source, target)()

internal suspend fun deleteFile(dropboxApiWrapper: DropBoxApi, path: String) =
    DeleteFileAction(dropboxApiWrapper, path)()

internal suspend fun getCurrentAccount(dropboxApiWrapper: DropBoxApi) = dropboxApiWrapper.getCurrentAccount()

internal suspend fun moveFile(dropboxApiWrapper: DropBoxApi, source: String, target: String) =
    dropboxApiWrapper.moveFile(source, target)

internal suspend fun renameFile(dropboxApiWrapper: DropBoxApi, path: String, newName: String) =
    dropboxApiWrapper.renameFile(path, newName)

internal suspend fun shareFile(dropboxApiWrapper: DropBoxApi, path: String) = dropboxApiWrapper.shareFile(path)
