/*
 * Invokes onDec if it is present, then passes OperationType.DEFAULT to updateSelection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import event.OperationType

fun BaseFragment<*>.onCompressFinished(
    onDec: (() -> Unit)?
) {
    onDec?.invoke()
    updateSelection(OperationType.DEFAULT)
}
