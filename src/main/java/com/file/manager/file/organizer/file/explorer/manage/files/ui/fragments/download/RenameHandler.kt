/*
 * Renames the first selected item's path to the typed name through showMessage, then resets the
 * selection and ends selection mode. first() throws if nothing is selected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import event.OperationType as FileAction

class RenameHandler(private val fragment: DownloadFragment) : (String) -> Unit {
    override fun invoke(newName: String) {
        val oldName = fragment.getSelectedItems().first().path
        fragment.showMessage(oldName, newName)
        fragment.updateSelection(FileAction.DEFAULT)
        fragment.adapter.finishActMode()
    }
}
