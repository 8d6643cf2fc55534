/*
 * Collects the files flow for one folder from fileUseCase and sends each emitted list to the view
 * model through a collector.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import kotlinx.coroutines.flow.collectLatest
import java.io.File

class SpecificFolderFilesLoader(
    private val viewModel: MediaViewModel,
    private val folder: File,
    private val context: Context
) {
    suspend fun load() {
        // collectLatest cancels an unfinished update when a newer list arrives, so only the latest
        // batch is sure to complete.
        viewModel.fileUseCase.getFilesFromFolder(folder).collectLatest { files ->
            SpecificFolderFilesCollector(viewModel, context).onFiles(files)
        }
    }
}
