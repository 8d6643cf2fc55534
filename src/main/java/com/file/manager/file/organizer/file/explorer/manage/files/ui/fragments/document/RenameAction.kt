/*
 * Rename follow-up for the documents list, called with the new path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import event.OperationType

/**
 * Rename callback for the first selected document: records the new path, refreshes the list and
 * ends the selection.
 */
class RenameAction(private val fragment: DocumentFragment) : (String) -> Unit {
    override fun invoke(newPath: String) {
        // This needs a non-empty selection, since first() throws on an empty list. It must also
        // run before clearSelection empties the selection.
        fragment.onRename(fragment.selectedItems.first().path, newPath)
        fragment.updateSelection(OperationType.DOCUMENT)
        fragment.adapter.clearSelection()
    }
}
