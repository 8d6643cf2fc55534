/*
 * Forwards every installed-app list the app repository emits to appsFlow unchanged, in emission
 * order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.AppRepository

suspend fun FileViewModel.fetchAppList() {
    (appDataSource as AppRepository).getInstalledApp().collect {
        appsFlow.emit(it)
    }
}
