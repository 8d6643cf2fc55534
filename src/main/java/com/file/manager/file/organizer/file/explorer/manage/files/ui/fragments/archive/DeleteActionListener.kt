/*
 * Asks whether to delete the selected archives permanently or move them to the trash. On a
 * permanent choice, the adapter deletes its selection. Otherwise the selected items' paths go to
 * insertTrash, and the selection is cleared once that completes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import event.OperationType

internal class DeleteActionListener(private val fragment: ArchivesFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        DeleteBottomSheet.newInstance({ isPermanent ->
            if (isPermanent) {
                fragment.storageAdapter.deleteFiles()
            } else {
                val paths = fragment.getSelectedItemsList().map { item -> item.path }
                fragment.insertTrash(paths, OperationType.DEFAULT) {
                    fragment.storageAdapter.clearSelection()
                }
            }
        }, false).show(fragment.childFragmentManager, "delete_dialog")
    }
}
