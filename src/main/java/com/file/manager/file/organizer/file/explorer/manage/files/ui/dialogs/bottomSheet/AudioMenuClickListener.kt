package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

/**
 * One listener class serves every row of the audio menu; index picks the row. Any index above 9,
 * including a negative one, falls through to delete, so rows must be numbered from zero without
 * gaps.
 */
class AudioMenuClickListener(val sheet: AudioMenuSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // The menu callback gets the action name before the sheet's action runs, so the
                // callback runs even when runIfAlive skips the action.
                AudioMenuSheet.callback.invoke("PLAY_NEXT")

                runIfAlive(sheet, AudioMenuPlayNextAction(sheet))
            }
            1 -> {
                AudioMenuSheet.callback.invoke("SHARE")

                runIfAlive(sheet, AudioMenuShareAction(sheet))
            }
            2 -> {
                AudioMenuSheet.callback.invoke("ADD_TO_QUEUE")

                runIfAlive(sheet, AudioMenuAddToQueueAction(sheet))
            }
            3 -> {
                AudioMenuSheet.callback.invoke("ADD_TO_PLAYLIST")

                runIfAlive(sheet, AudioMenuAddToPlaylistAction(sheet))
            }
            4 -> {
                AudioMenuSheet.callback.invoke("RENAME")

                runIfAlive(sheet, AudioMenuRenameAction(sheet))
            }
            5 -> {
                AudioMenuSheet.callback.invoke("COPY")

                runIfAlive(sheet, AudioMenuCopyAction(sheet))
            }
            6 -> {
                AudioMenuSheet.callback.invoke("MOVE")

                runIfAlive(sheet, AudioMenuMoveAction(sheet))
            }
            7 -> {
                AudioMenuSheet.callback.invoke("DETAILS")

                runIfAlive(sheet, AudioMenuDetailsAction(sheet))
            }
            8 -> {
                AudioMenuSheet.callback.invoke("OPEN_WITH")

                runIfAlive(sheet, AudioMenuOpenWithAction(sheet))
            }
            9 -> {
                AudioMenuSheet.callback.invoke("MOVE_TO_LOCK")

                runIfAlive(sheet, AudioMenuMoveToLockAction(sheet))
            }
            else -> {
                AudioMenuSheet.callback.invoke("DELETE")

                runIfAlive(sheet, AudioMenuDeleteAction(sheet))
            }
        }
    }
}
