/*
 * Deletes files by path, then has the media scanner rescan every given path and runs the optional
 * callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils

import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import app.mediascan.UriDeletingScanListener
import java.io.File
import cache.AppCache

object AppUtils {

    var cache: AppCache? = null


    suspend fun deleteFile(list: ArrayList<String>, context: FragmentActivity, onDone: (suspend () -> Unit)?) {
        try {
            for (item in list) {
                val file = File(item)
                if (file.exists()) {
                        file.delete()
                        // Also deletes the resolved target, which differs from the given path when
                        // that path goes through a symbolic link.
                        file.canonicalFile.delete()
                        if (file.exists()) {
                            context.deleteFile(item)
                        }
                }
            }
            MediaScannerConnection.scanFile(context, list.toTypedArray(), null, UriDeletingScanListener(context))
            onDone?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
