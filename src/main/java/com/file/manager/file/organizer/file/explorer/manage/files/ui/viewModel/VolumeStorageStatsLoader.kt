package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.StorageViewModel

class VolumeStorageStatsLoader(
    private val viewModel: StorageViewModel
) {
    suspend fun load() {
        // Primary results go to primaryStats and secondary results to secondaryStats, so the
        // argument order matters.
        viewModel.dropboxUseCase.collectStorageStats(
            VolumeStatsPrimaryCallback(viewModel),
            VolumeStatsSecondaryCallback(viewModel)
        )
    }
}
