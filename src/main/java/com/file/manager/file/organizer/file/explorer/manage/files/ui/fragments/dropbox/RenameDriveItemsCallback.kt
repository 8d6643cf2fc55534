/*
 * Returns a rename callback that launches the suspend renameItem on the lifecycle scope, so
 * callers need not suspend.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.lifecycleScope
import com.dropbox.core.v2.files.Metadata
import kotlinx.coroutines.launch

internal fun DropBoxFragment.renameDriveItemsCallback(item: Metadata): (String) -> Unit {
  return { newName ->
    lifecycleScope.launch {
      renameItem(item, newName)
    }
    // The launch's Job is discarded and the lambda returns Unit.
    Unit
  }
}
