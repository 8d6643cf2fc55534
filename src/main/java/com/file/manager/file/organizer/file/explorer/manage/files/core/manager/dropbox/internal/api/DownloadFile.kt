package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.media.MediaScannerConnection
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata
import app.dropbox.result.CopySuccess2
import app.dropbox.result.CopyResult2
import app.dropbox.result.ErrorResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun FileMetadata.download(
    context: Context,
    api: DropBoxApi,
    outFile: File,
    progressCallback: (Int) -> Unit,
): CopyResult2 {
  // Data is written to a temporary file first, which replaces outFile once the download completes
  // and is removed if it fails. With a null session nothing is written, yet CopySuccess2 is still
  // returned.
  val partFile = File(outFile.parentFile, outFile.name + ".part")
  return try {
  FileOutputStream(partFile).use { out ->
    api.client?.files()?.download(pathLower, rev)?.inputStream?.use { input ->
          val buffer = ByteArray(16 * 1024)
          var read: Int
          var totalRead: Long = 0
          var progress = 0
          while ((input.read(buffer).also { read = it }) != -1) {
            out.write(buffer, 0, read)
            totalRead += read.toLong()
            // The ratio is computed as a double, so a zero size gives Infinity or NaN instead of
            // throwing an ArithmeticException.
            val progressInt = (totalRead / size.toDouble() * 100).toInt()
            // Progress is reported only when the whole percentage changes, which limits it to
            // about 100 calls per file.
            if (progressInt != progress) {
              progressCallback(progressInt)
              progress = progressInt
            }
          }
    }
  }
  if (!partFile.renameTo(outFile)) throw IOException("Unable to move download to: $outFile")
  MediaScannerConnection.scanFile(context, arrayOf(outFile.absolutePath), null, null) // add it to gallery
  CopySuccess2(outFile)
} catch (e: DbxException) {
  ErrorResult(e)
} catch (e: IOException) {
  ErrorResult(e)
} finally {
  partFile.delete()
}
}
