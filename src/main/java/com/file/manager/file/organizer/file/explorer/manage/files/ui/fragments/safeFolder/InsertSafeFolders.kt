/*
 * Inserts a list of safe-folder entities with a single dao call, casting the use case to
 * SafeFolderRepository to reach its dao.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.insertSafeFolderData(list: List<SafeFolderDataEntity>) {
    (this as SafeFolderRepository).dao.insertSafeFolderData(list)
}
