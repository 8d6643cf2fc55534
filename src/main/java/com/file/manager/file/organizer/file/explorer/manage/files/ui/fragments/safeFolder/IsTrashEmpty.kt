/*
 * Reads the dao's item count and hands it to callback, rather than returning it or testing it for
 * zero.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import repository.SafeFolderRepository
import repository.SafeFolderUseCase

suspend fun SafeFolderUseCase.isTrashEmpty(callback: (Int) -> Unit) {
    val count =
        (this as SafeFolderRepository).dao.getNumberOfItems()
    callback(count)
}
