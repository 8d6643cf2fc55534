/*
 * Builds the callback run when a paste finishes. It updates the copy/move dialog with the
 * processed count (successes plus failures) against the total of pending Dropbox items. It then
 * logs any error, refreshes the listing and toasts both counts.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import android.util.Log

internal val DropBoxFragment.pasteItemsResultHandler: (success: Int, failed: Int, hasErrors: Boolean, errors: Throwable?) -> Unit
  get() = { success, failed, hasErrors, errors ->
    copyMoveDialog.updateDescriptionText(
      success + failed,
      diComponent.dropBoxViewModel.operationState.dropboxItems.size
    )
    if (hasErrors) {
      // Errors are only logged; the refresh and the count toast still follow.
      Log.e("DropBoxFragmentLogs", "Error: $errors")
    }
    refreshList()
    showToast("Files processed: Success: $success, Failed: $failed")
  }
