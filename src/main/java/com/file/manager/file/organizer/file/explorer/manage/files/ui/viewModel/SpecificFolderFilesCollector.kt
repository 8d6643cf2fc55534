/*
 * Forwards one emitted batch of folder files, together with the stored Context, to
 * MediaViewModel.updateFiles. SpecificFolderFilesLoader creates a new instance for each emission.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import app.model2.MediaFileItem
import java.util.ArrayList

class SpecificFolderFilesCollector(
    private val viewModel: MediaViewModel,
    private val context: Context
) {
    suspend fun onFiles(files: ArrayList<MediaFileItem>) {
        viewModel.updateFiles(context, files)
    }
}
