/*
 * Invokes onDec and stores the entities through the shared trash view model before updating the
 * selection from intentAction. It then marks each entity's oldPath as selected and asks
 * MediaScanner to rescan those paths.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import media.MediaScanner
import playback.PlaybackHelper

fun BaseFragment<*>.onInsertTrashFinished(
    intentAction: PlaybackHelper?,
    safeFolderData: List<TrashEntity>,
    onDec: (() -> Unit)?
) {
    onDec?.invoke()
    trashViewModel.insertEntities(safeFolderData.toMutableList())
    updateSelection(intentAction)
    diComponent.fileViewModel()
        .setSelectedPaths(safeFolderData.map { it.oldPath })
    MediaScanner.scanPaths(safeFolderData.map { it.oldPath })
}
