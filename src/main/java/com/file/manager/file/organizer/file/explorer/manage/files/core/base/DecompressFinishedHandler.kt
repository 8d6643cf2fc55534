/*
 * Clears the file view model's selection by passing null to updateSelection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

fun BaseFragment<*>.onDecompressFinished() {
    updateSelection(null)
}
