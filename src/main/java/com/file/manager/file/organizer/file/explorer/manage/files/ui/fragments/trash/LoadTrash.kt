/*
 * Publishes each trash flow emission into trashState, suspending until the flow completes or the
 * coroutine is cancelled.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

suspend fun TrashViewModel.loadTrash() {
trashRepository.getTrashFlow().collect {
trashState.value = it
}
}
