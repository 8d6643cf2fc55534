/*
 * Shows a failure toast through the fragment's activity, and does nothing when activity is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast

fun BaseFragment<*>.notifyInsertTrashError() {
    this.activity?.let {
        showToast(0, it, "Failed to perform operation")
    }
}
