package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import repository.TrashUseCase

class TrashViewModel(
    useCase: TrashUseCase
) : ViewModel() {

    val trashRepository: TrashUseCase = useCase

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

    /**
     * The store update after a move to the trash or a restore: an entity whose trash copy exists
     * gets its row, one whose copy is gone (restored or deleted) loses it.
     */
    fun updateFiles(trashEntities: List<TrashEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            val (present, gone) = trashEntities.partition { File(it.newPath).exists() }
            if (present.isNotEmpty()) trashRepository.insertMultipleEntity(present)
            if (gone.isNotEmpty()) trashRepository.deleteMultipleEntities(gone)
        }
    }

    /**
     * The store update under the name the storage browser calls after its move to the trash: its
     * list holds the trash records the task wrote (TrashEntity); see [updateFiles].
     */
    fun updateItems(items: List<Any?>) = updateFiles(items.filterIsInstance<TrashEntity>())
}
