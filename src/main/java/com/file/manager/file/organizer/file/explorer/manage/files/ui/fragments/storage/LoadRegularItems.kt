package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

// Intentionally does nothing.
suspend fun DeviceStoragesFragment.loadRegularItems() {
}
