/*
 * Posts a DialogTextUpdater with the source path to the UI thread. Nothing happens when the
 * progress dialog or its activity is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import app.dialogs2.DialogTextUpdater

class DecompressOnBackgroundAction(private val task: DecompressFileTask) {
    fun run() {
        task.mProgressDialog?.let {
            val path = task.srcPath
            it.activity?.runOnUiThread(DialogTextUpdater(it, path, 1))
        }
    }
}
