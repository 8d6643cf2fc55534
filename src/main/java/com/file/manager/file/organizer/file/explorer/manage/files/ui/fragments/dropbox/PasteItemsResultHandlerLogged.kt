/*
 * Works like the plain result handler but logs the error first and updates the optional progress
 * dialog, skipped when null; for example, 3 successes and 1 failure out of 5 items show 4 of 5.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import android.util.Log

internal val DropBoxFragment.pasteItemsResultHandlerLogged: (success: Int, failed: Int, hasErrors: Boolean, errors: Throwable?) -> Unit
  get() = { success, failed, hasErrors, errors ->
    if (hasErrors) Log.e("DropBoxFragmentLogs", "Error: $errors")
    progressDialog?.updateDescriptionText(success + failed, diComponent.dropBoxViewModel.operationState.dropboxItems.size)
    refreshList()
    showToast("Files processed: Success: $success, Failed: $failed")
  }
