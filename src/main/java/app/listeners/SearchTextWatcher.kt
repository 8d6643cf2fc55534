/*
 * Filters a cloud file list after each text change, keeping items whose name contains the typed
 * text regardless of case. It then passes the empty-state layout and whether the result is empty
 * to d_2.e, and hands the result to the screen's adapter. Only afterTextChanged does any work.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import app.binding.ExplorerMainBinding
import app.binding.FileBrowserBinding
import app.models.FileItem
import com.dropbox.core.v2.files.Metadata
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveFragment

/**
 * Runs a search filter for kind 0 (Dropbox) or 1 (Google Drive).
 */
class SearchTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Kind 0 is the Dropbox screen, kind 1 the Google Drive screen, and any other kind does
        // nothing.
        when (kind) {
            0 -> {
                // A null editable skips filtering, and the shown list stays as it was.
                editable?.toString()?.let { query ->
                    val fragment = target as DropBoxFragment
                    // Filtering always starts from the full allItems list, not the currently shown
                    // items. Every element is cast to FileItem to read its name, and each match is
                    // cast to Metadata for the adapter.
                    val filteredItems = (fragment.allItems as Iterable<*>)
                        .filter { (it as FileItem).name.contains(query, ignoreCase = true) }
                        .map { it as Metadata }
                        .toMutableList()

                    d_2.e(
                        (fragment.binding as FileBrowserBinding).emptyLayout.root,
                        filteredItems.isEmpty()
                    )

                    fragment.adapter.updateItems(filteredItems)
                }
            }

            1 -> {
                editable?.toString()?.let { query ->
                    val fragment = target as GoogleDriveFragment
                    // Drive files are filtered from driveFiles directly, with no casts.
                    val filteredFiles = fragment.driveFiles
                        .filter { it.name.contains(query, ignoreCase = true) }
                        .toMutableList()

                    d_2.e(
                        (fragment.binding as ExplorerMainBinding).emptyLayout.root,
                        filteredFiles.isEmpty()
                    )

                    fragment.adapter.updateItems(filteredFiles)
                }
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
