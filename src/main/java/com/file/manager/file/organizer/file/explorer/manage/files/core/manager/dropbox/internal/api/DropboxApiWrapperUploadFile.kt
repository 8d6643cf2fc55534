/*
 * Uploads a local file into a Dropbox folder, overwriting any file with the same name there. It
 * wraps the returned metadata as UploadSuccess. The input stream is closed by use on every
 * outcome. Dropbox and I/O errors are logged and both become UploadFailure.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.util.Log

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.WriteMode

import app.dropbox.result.MetadataError as UploadFailure
import app.dropbox.result.MetadataResult as UploadResult
import app.dropbox.result.MetadataSuccess as UploadSuccess

import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal suspend fun DropBoxApi.uploadFile(file: File, destinationPath: String): UploadResult {
    // Only the file name is kept, so /sdcard/a.txt sent to /Docs lands at /Docs/a.txt.
    val sourcePath = file.name

    return try {
        // A missing local file throws FileNotFoundException here, which the IOException branch
        // catches.
        FileInputStream(file).use { inputSteam ->
            val result = client?.files()
                ?.uploadBuilder("$destinationPath/$sourcePath")
                ?.withMode(WriteMode.OVERWRITE)
                ?.uploadAndFinish(inputSteam)
                ?: throw DbxException("Dropbox client is not available")

            Log.i("uploadFileFunction:", "$result")
            UploadSuccess(result)
        }
    } catch (exception: DbxException) {
        Log.e("uploadFileFunction:", "DbxException $exception")
        UploadFailure(exception)
    } catch (exception: IOException) {
        Log.e("uploadFileFunction:", "IOException $exception")
        UploadFailure(exception)
    }
}
