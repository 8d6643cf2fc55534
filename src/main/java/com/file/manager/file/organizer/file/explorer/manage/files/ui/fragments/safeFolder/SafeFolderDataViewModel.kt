package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import kotlinx.coroutines.launch
import pj.z_2
import repository.SafeFolderUseCase

class SafeFolderDataViewModel(
    private val repository: SafeFolderUseCase
) : ViewModel() {

    /**
     * Built once per view model from the repository stream, so every observer shares the same
     * list.
     */
    val dataState: LiveData<List<SafeFolderDataEntity>> =
        repository.getSafeFolders().asLiveData()

    fun delete(path: String) {
        // All writes run on the dispatcher given by z_2.b instead of the main thread, and are
        // cancelled with the view model.
        viewModelScope.launch(z_2.b) {
            repository.deleteCategory(path)
        }
    }

    fun delete(dataEntity: List<SafeFolderDataEntity>) {
        viewModelScope.launch(z_2.b) {
            repository.deleteCategoryItem(true, dataEntity)
        }
    }

    fun deleteAll() {
        viewModelScope.launch(z_2.b) {
            // The false flag with an empty list asks the repository to remove every item rather
            // than a given set.
            repository.deleteCategoryItem(false, listOf())
        }
    }

    fun insert(dataEntity: List<SafeFolderDataEntity>) {
        viewModelScope.launch(z_2.b) {
            repository.addSafeFolders(dataEntity)
        }
    }
}
