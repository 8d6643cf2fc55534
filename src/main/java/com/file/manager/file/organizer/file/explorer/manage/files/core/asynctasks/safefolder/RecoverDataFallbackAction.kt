package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------
// Recovery actions
// ---------------------------------------------------------------------------

/**
 * Second recovery callback launcher, same as [RecoverDataAction]: launches
 * [onComplete] for [entity] on a background I/O coroutine.
 */
class RecoverDataFallbackAction(
    private val manager: SafeFolderManager,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit,
    private val entity: SafeFolderDataEntity
) {
    /**
     * Identical to RecoverDataAction: it returns at once, and onComplete runs later on an I/O
     * coroutine from the context.
     */
    operator fun invoke() {
        d_2.I(manager.context).launch(Dispatchers.IO) {
            onComplete(entity)
        }
    }
}
