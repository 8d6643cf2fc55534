package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.TrashUseCase

class TrashViewModel(
    private val trashRepository: TrashUseCase
) : ViewModel() {

    private val _trashFlow = MutableStateFlow(emptyList<TrashEntity>())
    /**
     * Exposed as the same mutable flow, so callers can also write to it.
     */
    val trashState: MutableStateFlow<List<TrashEntity>> = _trashFlow

    /**
     * Each call starts another collector that is not cancelled before the ViewModel is cleared, so
     * repeated calls leave several collectors writing the same state.
     */
    fun loadTrash() {
        viewModelScope.launch(Dispatchers.IO) {
            trashRepository.getTrashFlow().collect { list ->
                _trashFlow.value = list
            }
        }
    }

    /**
     * Writes run on the IO dispatcher and are not awaited; callers get no result, and the flow
     * update arrives only through the running collector.
     */
    fun insertEntities(trashEntity: List<TrashEntity>){
        viewModelScope.launch(Dispatchers.IO) {
            trashRepository.insertMultipleEntity(trashEntity)
        }
    }

    fun deleteEntity(trashEntity: TrashEntity){
        viewModelScope.launch(Dispatchers.IO) {
            trashRepository.deleteEntity(trashEntity)
        }
    }

     fun deleteEntities(trashEntity: List<TrashEntity>){
        viewModelScope.launch(Dispatchers.IO) {
            trashRepository.deleteMultipleEntities(trashEntity)
        }
    }

    fun deleteByPath(path: String){
        viewModelScope.launch(Dispatchers.IO) {
            trashRepository.deleteByPath(path)
        }
    }
}
