package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.StorageViewModel

class VolumeStatsSecondaryCallback(
    private val viewModel: StorageViewModel
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        // Publishes the secondary volume stats list as given. setValue must run on the main
        // thread.
        viewModel.secondaryStats.setValue(list)
    }
}
