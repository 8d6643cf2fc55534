/*
 * Renames the first selected item to the received path, then resets and clears the selection.
 * first() throws if nothing is selected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import event.OperationType

internal class RenamePathCallback(private val fragment: ArchivesFragment) : (String) -> Unit {
    override fun invoke(uniquePath: String) {
        fragment.run {
            showMessage(getSelectedItemsList().first().path, uniquePath)
            updateSelection(OperationType.DEFAULT)
            storageAdapter.clearSelection()
        }
    }
}
