/*
 * Finishes a copy or move into local storage. It clears the session query and, unless only
 * finishing, marks the chosen paths as selected and passes each item to transferItem. Items on a
 * writable internal path are transferred straight away on the calling thread. All other items are
 * checked on the IO dispatcher and are transferred back on the main thread only when they are
 * empty folders and the destination is writable and accessible. The fragment refreshes after each
 * transfer and once more at the end.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.countFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileSize
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isAccessible
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isInternalPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isWritablePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.transferItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.FileDirItem
import java.io.File

/**
 * Serves as a (String) -> Unit callback whose String argument is ignored; destination, items and
 * finishOnly are fixed when it is constructed.
 */
internal class CopyMoveToLocalStorage(
    private val fragment: DeviceStoragesFragment,
    private val destination: String,
    private val items: ArrayList<FileDirItem>,
    private val finishOnly: Boolean
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.diComponent.sessionViewModel().query = ""
        d_2.b(fragment.binding.footerBinding.cardView)
        // When finishOnly is true nothing is transferred, and the fragment is only refreshed.
        if (!finishOnly) {
            fragment.diComponent.fileViewModel().setSelectedPaths(items.map {
                it.path
            })
            // Iterates over a copy of items, so changes made to the original list while transfers
            // run cannot break this loop.
            for (item in ArrayList(items)) {
                if (fragment.mainActivity.isInternalPath(item.path) && fragment.mainActivity.isWritablePath(
                        item.path
                    )
                ) {
                    fragment.mainActivity.transferItem(item, true) {
                        fragment.onRefresh()
                    }
                } else {
                    // Directory listing and size checks touch the disk, so they run on the IO
                    // dispatcher rather than the caller's thread.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        val file = File(item.path)
                        if (fragment.mainActivity.isWritablePath(
                                destination
                            ) && fragment.mainActivity.isAccessible(destination)
                        ) {
                            // Only a folder without size and without any file inside is transferred here
                            val isFolderAndEmpty =
                                (file.list()
                                    ?.isEmpty() == true && file.getFileSize(true) == 0L) && file.isDirectory && file.countFiles() == 0

                            if (isFolderAndEmpty) {
                                val fileItem = fragment.mainActivity.toFileItem(file)
                                // Switches back to the main thread so transferItem runs on the
                                // same thread as in the internal-path branch.
                                withContext(Dispatchers.Main) {
                                    fragment.mainActivity.transferItem(
                                        fileItem, true
                                    ) {
                                        fragment.onRefresh()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs right after the loop, before the launched IO jobs finish, so their own
            // onRefresh calls redraw the view again later.
            fragment.onRefresh()
        } else {
            fragment.onRefresh()
        }
    }
}
