package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.StorageViewModel

class VolumeStatsPrimaryCallback(
    private val viewModel: StorageViewModel
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        // Publishes the primary volume stats list as given. setValue must run on the main thread.
        viewModel.primaryStats.setValue(list)
    }
}
