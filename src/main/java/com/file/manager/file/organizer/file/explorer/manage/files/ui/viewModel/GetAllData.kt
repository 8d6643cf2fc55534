package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

 /**
  * Runs each category load on the view model in sequence, then signals a single notifyUpdated
  * after all eight loads.
  */
 fun getAllData(viewModel: FileViewModel) {

        viewModel.loadImages()
        viewModel.loadVideos()
        viewModel.loadAudio()
        viewModel.loadDocuments()
        viewModel.loadDownloads()
        viewModel.loadApks()
        viewModel.loadArchives()
        viewModel.loadApps()

        viewModel.notifyUpdated()

}
