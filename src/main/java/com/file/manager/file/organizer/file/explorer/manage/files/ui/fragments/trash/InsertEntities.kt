/*
 * Inserts the given trash entities through the repository and returns whatever that call returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity

suspend fun TrashViewModel.insertEntities(items: List<TrashEntity>) = trashRepository.insertMultipleEntity(items)
