package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import java.io.File
import repository.SafeFolderUseCase

class SafeFolderDataViewModel(
    useCase: SafeFolderUseCase
) : ViewModel() {

    private val repository: SafeFolderUseCase = useCase

    /**
     * Built once per view model from the repository stream, so every observer shares the same
     * list.
     */
    val dataState: LiveData<List<SafeFolderDataEntity>> =
        repository.getSafeFolders().asLiveData()

    fun delete(path: String) {
        // All writes run on the IO dispatcher instead of the main thread, and are cancelled with
        // the view model.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteCategory(path)
        }
    }

    fun delete(dataEntity: List<SafeFolderDataEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteCategoryItem(true, dataEntity)
        }
    }

    /**
     * Brings the store in step with the disk: entries whose safe copy is gone lose their rows.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val gone = repository.getSafeFolders().first().filter { !File(it.newPath).exists() }
            if (gone.isNotEmpty()) repository.deleteCategoryItem(true, gone)
        }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) {
            // The false flag with an empty list asks the repository to remove every item rather
            // than a given set.
            repository.deleteCategoryItem(false, listOf())
        }
    }

    fun insert(dataEntity: List<SafeFolderDataEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addSafeFolders(dataEntity)
        }
    }

    /**
     * Hands the number of stored entries to the callback, off the main thread; zero means the
     * safe folder is empty.
     */
    fun isTrashEmpty(callback: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.isTrashEmpty(callback)
        }
    }

    /**
     * The store update after a move into the safe folder or a restore: an entity whose safe copy
     * exists gets its row, one whose copy is gone (restored or deleted) loses it.
     */
    fun updateFiles(dataEntity: List<SafeFolderDataEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            val (present, gone) = dataEntity.partition { File(it.newPath).exists() }
            if (present.isNotEmpty()) repository.addSafeFolders(present)
            if (gone.isNotEmpty()) repository.deleteCategoryItem(true, gone)
        }
    }
}
