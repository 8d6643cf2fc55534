package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentTreePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showErrorDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import callbacks.ButtonClickListener
import app.dialogs2.CompressDialog
import app.dialogs2.FileInfoDialog
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import net.lingala.zip4j.ZipFile
import java.io.File
import java.util.ArrayList

class StorageItemMenuListener(
    private val item: MediaFileItem,
    private val adapter: StorageAdapter, private val holder: FileItemViewHolder,
    private val moreMenuSheet: MoreMenuSheet
) : ButtonClickListener {


    private val itemHash = item.path.hashCode()
    val currentFolderFiles = adapter.selectedItems.map { it.path }

    override fun onButtonClicked(tag: String) {
        val path = item.path
        when (tag) {
            "DETAILS" -> {
                d_2.R(tag)
                FileInfoDialog(adapter.activity,path).show()
            }

            "RENAME" -> {
                d_2.R(tag)
                val fragment = RenameDialogFragment.createRenameDialog(
                    path,
                    object : DialogResultListener<String> {
                        override fun onDialogResult(resultCode: Int, data: String?) {
                            if (resultCode == Activity.RESULT_OK) {
                                adapter.finishActMode()
                            }
                        }
                    }
                )
                fragment.show(adapter.activity.supportFragmentManager, "rename_dialog")
            }

            "MOVE_TO_LOCK" -> {
                val insertSafeTask = InsertSafeTask(
                    adapter.activity,
                    object : TaskCallback<Boolean> {
                        override fun onDone(it: Boolean) {
                            adapter.finishActMode()
                        }

                    }
                )
                insertSafeTask.execute(listOf(item.path2))
            }

            "COPY" -> {
                d_2.R(tag)
                adapter.showCopyMoveDialog(true)
            }

            "MOVE" -> {
                d_2.R(tag)
                adapter.showCopyMoveDialog(false)
            }

            "OPEN_WITH" -> {
                adapter.activity.openWith(
                    path,
                    true,
                    2
                )
            }

            "ADD_TO_COMPRESS" -> {
                val singleMedia = adapter.selectedIds.contains(itemHash)
                if (!singleMedia) {
                    adapter.selectedIds.add(itemHash)
                }
                val firstPath = adapter.selectedItems.first().path
                val activity = adapter.activity
                if (activity.isDocumentTreePath(firstPath)) {
                    return activity.showToast(R.string.unknown_error_occurred, 0)
                }
                CompressDialog(activity, firstPath, object : CompressSelectionCallback {
                    override fun onComplete(password: String?, filename: String) {
                        try {
                            val src = ZipFile(
                                firstPath,
                                password?.toCharArray()
                            )
                            val paths = ArrayList<File>()
                            for (item in adapter.selectedItems) {
                                paths.add(File(item.path))
                            }
                            src.addFiles(
                                paths,
                                StorageAdapter.createZipParameters(
                                    password,
                                    firstPath.substring(firstPath.lastIndexOf("/"))
                                )
                            )
                        } catch (e: Exception) {
                            activity.showErrorDialog(e, "Failed to compress")
                        } finally {
                            adapter.finishActMode()
                        }
                    }

                }).show()
            }

            "FAVORITE" -> {
                adapter.activity.showMessage("TODO: favorite")
            }

            "DELETE" -> {
                d_2.R(tag)

                if (adapter.deleteWithoutConfirm) {
                    val file = File(path)
                    if (file.delete()) {
                        adapter.selectionListener?.onItemDeleted(holder.layoutPosition)
                        adapter.activity.showMessage("File deleted successfully")
                    }
                } else {
                    val fragment = DeleteBottomSheet.createDelete(
                        object : DialogResultListener<DeleteState?> {
                            override fun onDialogResult(
                                resultCode: Int,
                                data: DeleteState?
                            ) {
                                if(resultCode == Activity.RESULT_OK && data  != null) {
                                    adapter.selectionListener?.onItemDeleted(holder.layoutPosition)
                                    adapter.activity.showMessage("File deleted successfully at position: ${holder.layoutPosition}")
                                }
                            }
                        },
                        false
                    )
                    fragment.show(adapter.activity.supportFragmentManager, "delete_dialog")
                    moreMenuSheet.show(adapter.activity.supportFragmentManager,"more_menu_dialog")
                }
            }

        }

    }
}
