/*
 * Deletes the selected trash items for good once the user confirms a dialog. It reads the
 * fragment's adapter selection and its trashItems list, and removes each selected item's file from
 * disk. It then collects the matching trash entities and hands them to the view model for deletion
 * on the UI thread, after which selection mode ends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.app.Activity
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog as DialogFactory
import java.io.File

class DeleteFilesAction(private val fragment: TrashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DialogFactory.create(
            "Delete files",
            "Are you sure you want to delete these files?",
            "Delete"
        ) {
            if (it) {
                // Entities are gathered here first, so the view model is called only after the
                // whole loop has succeeded.
                val arrayList = ArrayList<TrashEntity>()
                d_2.M(d_2.I(fragment)) {
                    runCatching {
                        TrashFragment.defaultPosition.let {
                            val selectedItems = fragment.adapter.selectedItems
                            for (i in selectedItems) {
                                val file = File(i.path)
                                if (file.exists()) {
                                    file.deleteRecursively()
                                }

                                // first() throws when no entry's newPath matches. runCatching then
                                // catches it, onSuccess is skipped and no entity is removed,
                                // though files already handled stay deleted.
                                val find = fragment.trashItems.first { it.newPath == i.path }
                                arrayList.add(find)
                            }
                        }
                    }.onSuccess {
                        // Entries are removed on the UI thread, and only after every selected item
                        // has been processed; then selection mode ends, as after a restore.
                        fragment.activity?.runOnUiThread {
                            arrayList.forEach {
                                fragment.viewModel().deleteEntity(it)
                            }
                            fragment.adapter.finishActMode()
                        }
                    }
                }
            }
        }.show(fragment.childFragmentManager, "ConfirmationDialog")
    }
}
