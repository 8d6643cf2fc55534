/*
 * Deletes trash records for a path by delegating to the repository.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

suspend fun TrashViewModel.deleteByPath(path: String) = trashRepository.deleteByPath(path)
