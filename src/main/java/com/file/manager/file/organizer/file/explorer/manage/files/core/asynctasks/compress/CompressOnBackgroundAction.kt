/*
 * Posts a DialogTextUpdater carrying the archive name to the UI thread. Nothing happens if the
 * dialog or its activity is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import app.dialogs2.DialogTextUpdater

class CompressOnBackgroundAction(private val task: CompressFileTask) {

    fun run() {
        task.dialog?.let {
            val path = task.archiveName
            it.activity?.runOnUiThread(DialogTextUpdater(it, path, 1))
        }
    }
}
