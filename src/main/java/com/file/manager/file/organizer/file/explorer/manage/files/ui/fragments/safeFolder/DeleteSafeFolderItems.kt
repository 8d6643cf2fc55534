/*
 * Deletes a list of safe-folder entities in one dao call, reaching the dao by casting the use case
 * to SafeFolderRepository.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.deleteSafeFolderItems(list: List<SafeFolderDataEntity>) {
    (this as SafeFolderRepository).dao.deleteSafeFolderItems(list)

}
