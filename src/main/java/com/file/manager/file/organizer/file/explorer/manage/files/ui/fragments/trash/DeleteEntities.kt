/*
 * Deletes the given trash entities in one repository call, passing the list on unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity

suspend fun TrashViewModel.deleteEntities(trashItems: MutableList<TrashEntity>) {
trashRepository.deleteMultipleEntities(trashItems)
}
