/*
 * Delete action for the documents screen's selection. A single sheet leads to one of two outcomes,
 * chosen by the Boolean the sheet returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import event.OperationType
import app.ui.videodocs.deleteSelected

/**
 * Delete action for the current selection: the sheet's permanent choice deletes the files, the
 * other moves them to trash, as the selection bar's delete button does.
 */
class DocumentClickAction(private val fragment: DocumentFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The second argument passes false as permanentDelete, and the sheet is shown under the
        // tag "delete_dialog".
        DeleteBottomSheet.newInstance({ isPermanent ->
            if (isPermanent) {
                // The permanent branch hands off to the adapter's deleteSelected and makes no
                // clearSelection call of its own.
                fragment.adapter.deleteSelected()
            } else {
                // The paths are read from selectedItems when the user answers and tagged
                // OperationType.DOCUMENT. The selection clears after insertTrash reports done.
                fragment.insertTrash(fragment.selectedItems.map { it.path }, OperationType.DOCUMENT) {
                    fragment.adapter.clearSelection()
                }
            }
        }, false).show(fragment.childFragmentManager, "delete_dialog")
    }
}
