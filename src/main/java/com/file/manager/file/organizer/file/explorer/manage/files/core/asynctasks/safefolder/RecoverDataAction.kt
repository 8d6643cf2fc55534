/*
 * Runs onComplete for the stored entity on a background coroutine, without doing any file work
 * itself.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches [onComplete] for [entity] on a background I/O coroutine.
 */
class RecoverDataAction(
    private val manager: SafeFolderManager,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit,
    private val entity: SafeFolderDataEntity
) {
    operator fun invoke() {
        // invoke is not suspending and returns once the coroutine is launched, before onComplete
        // has run.
        d_2.I(manager.context).launch(Dispatchers.IO) {
            onComplete(entity)
        }
    }
}
