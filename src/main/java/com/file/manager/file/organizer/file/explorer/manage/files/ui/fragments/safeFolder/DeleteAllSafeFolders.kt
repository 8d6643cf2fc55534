/*
 * Deletes every safe-folder row through the dao, after casting the use case to
 * SafeFolderRepository.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.deleteAllSafeFolders() {
   (this as SafeFolderRepository).dao.deleteAll()
}
