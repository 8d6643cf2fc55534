/*
 * Function object that publishes the received list of Long values to internalStorageDetails.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel


class VolumeStatsPrimaryCallback(
    private val viewModel: CloudViewModel
) : (List<Long>) -> Unit {
    override fun invoke(list: List<Long>) {
        viewModel.internalStorageDetails.setValue(list)
    }
}
