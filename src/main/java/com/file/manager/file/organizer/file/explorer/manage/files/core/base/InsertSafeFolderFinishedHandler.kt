/*
 * Invokes onDec and updates the selection from intentAction. It then marks each entity's oldPath
 * as selected and stores the entities through the shared safe-folder view model. Finally, it asks
 * MediaScanner to rescan those old paths.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import media.MediaScanner
import playback.PlaybackHelper

fun BaseFragment<*>.onInsertSafeFolderFinished(
    intentAction: PlaybackHelper?,
    safeFolderData: List<SafeFolderDataEntity>,
    onDec: (() -> Unit)?
) {
    onDec?.invoke()
    updateSelection(intentAction)

    diComponent.fileViewModel()
        .setSelectedPaths(safeFolderData.map { it.oldPath })

    safeFolderViewModel.insert(safeFolderData)

    MediaScanner.scanPaths(safeFolderData.map { it.oldPath })
}
