/*
 * Downloads one Dropbox file revision into the public Downloads folder and returns CopySuccess2
 * with the local file, or ErrorResult. Bytes stream into a temporary file in that folder. That
 * file is renamed to the final name and then handed to the media scanner. The finally block
 * removes the temporary file on every exit path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.dropbox.core.DbxException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.util.IOUtil
import app.dropbox.result.CopySuccess2
import app.dropbox.result.CopyResult2
import app.dropbox.result.ErrorResult
import com.dropbox.core.v2.files.FileMetadata
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadAction (
    private val metadata: FileMetadata,
    private val context: Context,
    private val wrapper: DropBoxApi,
){

    suspend operator fun invoke(): CopyResult2 {
        var tempFile: File? = null
        try {
            val downloadFolder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // The local name comes from metadata.name inside public Downloads, and an existing file
            // of that name is replaced once the download completes.
            val localFile = File(downloadFolder, metadata.name)
            // A missing Downloads folder is created, and a non-directory at that path stops the
            // download early.
            if (!downloadFolder.exists()) {
                if (!downloadFolder.mkdirs()) {
                    return ErrorResult(RuntimeException("Unable to create directory: $downloadFolder"))
                }
            } else if (!downloadFolder.isDirectory) {
                return ErrorResult(IllegalStateException("Download path is not a directory: $downloadFolder"))
            }

            // Data is written to a temporary file first, which is removed if the download fails.
            val partFile = File.createTempFile("download", ".tmp", downloadFolder)
            tempFile = partFile
            FileOutputStream(partFile).use { outputStream ->
                val docmeta = wrapper.client?.files()?.download(metadata.pathLower, metadata.rev)?.use {
                    val input = it.inputStream
                    // Copies in 16384-byte chunks.
                    val buffer = ByteArray(16384)
                    // Read failures surface as NetworkIOException, write failures as the original IOException
                    try {
                        while (true) {
                            val read = try {
                                input.read(buffer)
                            } catch (e: IOException) {
                                throw IOUtil.ReadException(e)
                            }
                            if (read == -1) break
                            try {
                                outputStream.write(buffer, 0, read)
                            } catch (e: IOException) {
                                throw IOUtil.WriteException(e)
                            }
                        }
                    } catch (e: IOUtil.WriteException) {
                        // Rethrowing the cause lets the outer IOException handler report the local
                        // write failure.
                        throw e.cause!!
                    } catch (e: IOException) {
                        throw NetworkIOException(e)
                    }
                    it.result
                }

            }
            // The rename runs only after use has closed the output stream, so the moved file holds
            // every written byte.
            if (!partFile.renameTo(localFile)) {
                return ErrorResult(IOException("Unable to move download to: $localFile"))
            }


            // Trigger media scan for the downloaded file
            MediaScannerConnection.scanFile(
                context,
                arrayOf(localFile.absolutePath),
                null,
                ScanCompletedListener()
            )
            return CopySuccess2(localFile)
        } catch (e: DbxException) {
            // NetworkIOException from the read loop and Dropbox API errors land here.
            return ErrorResult(e)
        } catch (e: IOException) {
            return ErrorResult(e)
        } finally {
            // After a successful rename, nothing remains at partFile's temporary path, so this
            // delete only removes leftovers from failed runs.
            tempFile?.delete()
        }
    }

}
