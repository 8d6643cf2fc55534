/*
 * Gives collectStorageStats two callbacks in a fixed order: the first fills internalStorageDetails
 * and the second fills sdCardStorageDetails. Swapping them would swap the two outputs.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel


class VolumeStorageStatsLoader(
    private val viewModel: CloudViewModel
) {
    suspend fun load() {
        viewModel.useCase.collectStorageStats(
            VolumeStatsPrimaryCallback(viewModel),
            VolumeStatsSecondaryCallback(viewModel)
        )
    }
}
