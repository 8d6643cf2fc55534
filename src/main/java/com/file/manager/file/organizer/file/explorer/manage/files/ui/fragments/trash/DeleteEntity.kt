/*
 * Wraps one entity in a single-element list so that deletion goes through the repository's
 * multi-entity delete.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity

suspend fun TrashViewModel.deleteEntity(entity: TrashEntity) {
    val trashItems: MutableList<TrashEntity> = ArrayList<TrashEntity>()
    trashItems.add(entity)
    trashRepository.deleteMultipleEntities(trashItems)
}
