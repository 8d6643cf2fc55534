package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import kotlinx.coroutines.delay

/**
 * Waits two seconds, then reloads all categories that getAllData loads except apps, and notifies
 * once.
 */
suspend fun getRestoreData(viewModel: FileViewModel) {
        delay(2000)

        viewModel.loadImages()
        viewModel.loadVideos()
        viewModel.loadAudio()
        viewModel.loadDocuments()
        viewModel.loadDownloads()
        viewModel.loadApks()
        viewModel.loadArchives()

        viewModel.notifyUpdated()

}
