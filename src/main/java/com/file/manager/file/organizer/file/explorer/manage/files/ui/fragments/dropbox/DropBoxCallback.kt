/*
 * Forwards adapter events to DropBoxFragment, launching each fragment handler in the fragment's
 * lifecycleScope so it runs as a coroutine tied to the fragment's lifecycle; a file click calls
 * prepareItemAction first, synchronously.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.lifecycleScope
import com.dropbox.core.v2.files.FileMetadata as DocumentItem
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

class DropBoxCallback(val fragment: DropBoxFragment){

    fun enableShareButton(selectedKeys: LinkedHashSet<Int>) {
        val fragment = fragment
        try {
            fragment.lifecycleScope.launch { fragment.enableShareButton(selectedKeys) }
        } catch (e: Exception) {
        }
    }

    /**
     * Updating and enabling take the same path, so both launch fragment.enableShareButton with the
     * same keys.
     */
    fun updateShareButton(selectedKeys: LinkedHashSet<Int>) = enableShareButton(selectedKeys)

    fun onFileClicked(currentPath: DocumentItem) {
        val fragment = fragment
        fragment.prepareItemAction()
        fragment.lifecycleScope.launch { fragment.onFileClicked(currentPath) }
    }
}
