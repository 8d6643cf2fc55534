/*
 * Renames the first selected item to the given name, then refreshes the APK selection and ends
 * selection mode. This needs a non-empty selection, because first() throws otherwise.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import event.OperationType

class RenameCallback(private val fragment: NotInstalledAppFragment): (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.getSelectedItems().first().path.orEmpty().let {
            fragment.showMessage(it,p1)
            fragment.updateSelection(OperationType.APK)
            fragment.adapter?.finishActMode()
        }
    }
}
