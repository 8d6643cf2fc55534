/*
 * Shows a delete bottom sheet when invoked with an Activity. A true result calls the adapter's
 * deleteFiles. A false result passes the selected items' paths to insertTrash with DEFAULT and
 * ends selection mode in its completion callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.app.Activity
import event.OperationType as FileAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet

class DeleteClickHandler(private val fragment: DownloadFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DeleteBottomSheet.newInstance({ isConfirmed ->
            if (isConfirmed) {
                fragment.adapter.deleteFiles()
            } else {
                val paths = fragment.getSelectedItems().map { it.path }
                fragment.insertTrash(ArrayList(paths), FileAction.DEFAULT) { fragment.adapter.finishActMode() }
            }
        }, false).show(fragment.childFragmentManager, "delete_dialog")
    }
}
