/*
 * Creates a folder with the given name inside the fragment's current path, then shows a toast with
 * the result. After a success it also reloads the listing. Because it is a (String) -> Unit
 * callback, anything that supplies a folder name can simply invoke it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import kotlinx.coroutines.launch

internal class CreateFolderAction(private val fragment: DropBoxFragment) : (String) -> Unit {
    override fun invoke(folderName: String) {
        fragment.lifecycleScope.launch {
            val creation = fragment.diComponent.dropBoxViewModel.createFolder(fragment.currentPath, folderName)
            // Report the outcome once the view model publishes the result
            creation.observe(fragment.viewLifecycleOwner) { result ->
                result.onSuccess {
                    val message = fragment.getString(R.string.folder_created_successfully)
                    fragment.showToast(message)
                    // Reloading after the toast is what makes the new folder appear in the list.
                    fragment.loadDropboxData()
                }.onFailure { error ->
                    fragment.showToast(fragment.getString(R.string.error_creating_folder) + error.message)
                }
            }
        }
    }
}
