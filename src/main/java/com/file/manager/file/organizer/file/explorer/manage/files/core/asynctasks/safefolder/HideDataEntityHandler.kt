package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

/**
 * No-op callback for entities produced while hiding data.
 */
class HideDataEntityHandler {
    /**
     * Accepts each entity and does nothing with it, so handing one in has no effect.
     */
    suspend operator fun invoke(entity: SafeFolderDataEntity) {
    }
}
