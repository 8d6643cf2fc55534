/*
 * Shows a waiting message, then collects the breadcrumb folder's listing flow into a
 * DropboxListCollector, suspending until the flow completes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox


internal class LoadDropboxDataCoroutine(private val fragment: DropBoxFragment) {
    suspend fun run() {
        fragment.showMessage("We're in the process of fetching your data . Please hold on for a moment.")
        val dataFlow = fragment.diComponent.dropBoxViewModel.createApiClient().filesForFolder(fragment.breadCrumbPath)
        val collector = DropboxListCollector(fragment)
        dataFlow.collect(collector)
    }
}
