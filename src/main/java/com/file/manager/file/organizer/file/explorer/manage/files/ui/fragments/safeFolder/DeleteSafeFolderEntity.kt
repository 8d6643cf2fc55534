/*
 * Deletes one given safe-folder entity through the dao. The receiver must be a
 * SafeFolderRepository, because any other SafeFolderUseCase fails the cast with
 * ClassCastException.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.deleteSafeFolderEntity(safeFolderDataEntity: SafeFolderDataEntity) {
    (this as SafeFolderRepository).dao.deleteSafeFolderEntity(safeFolderDataEntity)
}
