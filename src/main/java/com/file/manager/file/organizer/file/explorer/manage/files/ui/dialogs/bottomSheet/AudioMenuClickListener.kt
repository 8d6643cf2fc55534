/*
 * Maps a tapped row of the audio options sheet to an action string, sends it through the shared
 * static `AudioMenuSheet.callback` and then closes the sheet. Each listener instance is bound to
 * one sheet and one fixed row index, so the `when` picks the action for the whole life of the
 * listener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class AudioMenuClickListener(val sheet: AudioMenuSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Indices 0 to 9 each have their own action, and any other index, including negative ones
        // or 10 and above, falls through to "DELETE".
        when(index) {
            0 -> {
                // The callback runs before the dismiss request, so the receiver gets the action
                // while the sheet is still open.
                AudioMenuSheet.callback.invoke("PLAY_NEXT")

                // Dismissal goes through `runIfAlive` with the sheet rather than calling `dismiss`
                // unconditionally.
                runIfAlive(sheet) { sheet.dismiss() }
            }
            1 -> {
                AudioMenuSheet.callback.invoke("SHARE")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            2 -> {
                AudioMenuSheet.callback.invoke("ADD_TO_QUEUE")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            3 -> {
                AudioMenuSheet.callback.invoke("ADD_TO_PLAYLIST")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            4 -> {
                AudioMenuSheet.callback.invoke("RENAME")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            5 -> {
                AudioMenuSheet.callback.invoke("COPY")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            6 -> {
                AudioMenuSheet.callback.invoke("MOVE")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            7 -> {
                AudioMenuSheet.callback.invoke("DETAILS")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            8 -> {
                AudioMenuSheet.callback.invoke("OPEN_WITH")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            9 -> {
                AudioMenuSheet.callback.invoke("MOVE_TO_LOCK")

                runIfAlive(sheet) { sheet.dismiss() }
            }
            else -> {
                AudioMenuSheet.callback.invoke("DELETE")

                runIfAlive(sheet) { sheet.dismiss() }
            }
        }
    }
}
