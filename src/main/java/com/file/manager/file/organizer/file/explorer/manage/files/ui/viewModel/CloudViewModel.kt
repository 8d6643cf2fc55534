/*
 * Holds two LiveData lists of storage figures and starts VolumeStorageStatsLoader, handing it this
 * view model, on creation and on each refresh.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.DropboxUseCase

/**
 * Space on the storage volumes: for internal storage and the SD card, the list of total, free and
 * used bytes followed by the bytes each kind of file takes. Loaded once when the view model is
 * made, and again on refresh.
 */
class CloudViewModel(val useCase: DropboxUseCase) : ViewModel() {

    val internalStorageDetails = MutableLiveData<List<Long>>()
    val sdCardStorageDetails = MutableLiveData<List<Long>>()

    init {
        refresh()
    }

    fun refresh() {
        // Each call launches a separate load; an earlier one still running is not cancelled.
        viewModelScope.launch { VolumeStorageStatsLoader(this@CloudViewModel).load() }
    }
}
