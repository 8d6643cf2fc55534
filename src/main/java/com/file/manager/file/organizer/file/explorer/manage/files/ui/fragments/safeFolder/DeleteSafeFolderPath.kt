/*
 * Deletes safe-folder data matching the given path by passing it to the repository dao's
 * deleteSafeFolderPath.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.deleteSafeFolderPath(path: String) {
    (this as SafeFolderRepository).dao.deleteSafeFolderPath(path)
}
