/*
 * Forwards storage-screen callbacks to HomeFragment, choosing by the constructor's type whether
 * they act on the audio side or the document side. Type 0 picks the audio list, audioAdapter and
 * StorageType.LOCAL; any other value picks documents, documentAdapter and DocumentStorageType.
 * Most callbacks call a matching HomeFragment action with the position or item they receive. Some
 * first write values into the shared data object from getDiComponent(), then navigate from
 * mainFragment. Those values are the current storage type and the lock return destination.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import listeners.StorageActionListener
import app.model2.MediaFileItem
import types.DocumentStorageType
import event.StorageType
import utils.handleFileOpen
import utils.isValidIndexOf

class HomeFragmentListener(
    private val fragment: HomeFragment,
    private val type: Int
) : StorageActionListener {

    /**
     * The position is passed unchanged to the matching compress action, and each call runs inside
     * runIfAlive.
     */
    override fun onPageChanged(position: Int) {
        when (type) {
            0 -> {
                with(fragment) {
                    runIfAlive { audioCompressAction(position) }
                }
            }

            else -> {
                with(fragment) {
                    runIfAlive { documentCompressAction(position) }
                }
            }
        }
    }

    override fun onTagChanged(tag: String, isTransfer: Boolean) {
        // The storage type and the transfer state are written before any navigation, so they are
        // already set when the destination opens. A tag other than the four listed still writes
        // both values but does not navigate.
        when (type) {
            0 -> {
                with(fragment) {
                    getDiComponent().sharedData().currentStorageType = StorageType.LOCAL
                    // The transfer state is built from the adapter's current selection, so it
                    // reflects whatever is selected when the tag changes.
                    setTransferState(isTransfer, audioAdapter.getSelectedItems())
                    when (tag) {
                        "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_deviceStoragesFragment)
                        }

                        "DROP_BOX" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_dropBoxFragment)
                        }

                        "GOOGLE_DRIVE" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_googleDriveFragment)
                        }
                    }
                }
            }

            else -> {
                with(fragment) {
                    getDiComponent().sharedData().currentStorageType = DocumentStorageType
                    setTransferState(isTransfer, documentAdapter.getSelectedItems())
                    when (tag) {
                        "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_deviceStoragesFragment)
                        }

                        "DROP_BOX" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_dropBoxFragment)
                        }

                        "GOOGLE_DRIVE" -> {
                            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_googleDriveFragment)
                        }
                    }
                }
            }
        }
    }

    override fun onProgress(position: Int) {
        when (type) {
            0 -> {
                with(fragment) {
                    // The index is checked before the list is read. For example, position 3 with
                    // three audios fails the check, and nothing is trashed.
                    if (position.isValidIndexOf(audios)) {
                        // The item is cast to MediaFileItem and its path2 is wrapped in a
                        // one-element list. The trailing lambda hands insertTrash the
                        // move-to-trash action for the same position.
                        insertTrash(listOf((audios[position] as MediaFileItem).path2), StorageType.LOCAL) { audioMoveToTrashAction(position) }
                    }
                }
            }

            else -> {
                with(fragment) {
                    // Like the audio branch, this checks the index first, so a stale position
                    // after the list changes is ignored.
                    if (position.isValidIndexOf(documents)) {
                        insertTrash(listOf((documents[position] as MediaFileItem).path2), DocumentStorageType) { documentMoveToTrashAction(position) }
                    }
                }
            }
        }
    }

    /**
     * A refresh updates the selection for the storage type that matches this listener's side.
     */
    override fun onRefresh() {
        when (type) {
            0 -> {
                fragment.apply {
                    updateSelection(StorageType.LOCAL)
                }
            }

            else -> {
                fragment.apply {
                    updateSelection(DocumentStorageType)
                }
            }
        }
    }

    /**
     * Detach and cancel need no handling on either side.
     */
    override fun onDetached() {}
    override fun onCancelled() {}

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        when (type) {
            0 -> {
                with(fragment) {
                    // When the dialog confirms, its result is passed to the function returned by
                    // audioMoveToSafeFolderAction, which takes only the item.
                    ConfirmationDialog.newInstance(getString(R.string.secure_your_files), getString(R.string.protect_important_files_move_to_safe_folder), getString(R.string.move_to_safe_folder)) { audioMoveToSafeFolderAction(item).invoke(it) }.show(childFragmentManager, "ConfirmationDialog")
                }
            }

            else -> {
                with(fragment) {
                    // Same texts as the audio branch, but the document action also needs the
                    // position to locate the entry.
                    ConfirmationDialog.newInstance(getString(R.string.secure_your_files), getString(R.string.protect_important_files_move_to_safe_folder), getString(R.string.move_to_safe_folder)) { documentMoveToSafeFolderAction(position, item).invoke(it) }.show(childFragmentManager, "")
                }
            }
        }
    }

    fun onItemLongClick(position: Int) {}
    /**
     * The adapter toggles favourites for the given items and receives the shared data object along
     * with them.
     */
    override fun onPathsSelected(paths: List<MediaFileItem>) {
        when (type) {
            0 -> {
                fragment.audioAdapter.addOrRemoveFavorite(paths, fragment.getDiComponent().sharedData())
            }

            else -> {
                fragment.documentAdapter.addOrRemoveFavorite(paths, fragment.getDiComponent().sharedData())
            }
        }
    }

    /**
     * The parameter type shadows the field. The branch is chosen by this.type, while the plain
     * type is the file-type string passed to handleFileOpen; both branches make the same call.
     */
    fun onFileOpen(path: String, type: String) {
        when (this.type) {
            0 -> {
                path.handleFileOpen(type)
            }

            else -> {
                path.handleFileOpen(type)
            }
        }
    }

    override fun onDismissed() {
        when (type) {
            0 -> {
                fragment.apply {
                    HomeFragment.placeholderIndex
                    // mainFragment is stored as the place to come back to before the lock picker
                    // opens; both sides do this identically.
                    getDiComponent().sharedData().lockReturnDestination = R.id.mainFragment
                    navigateTo(R.id.mainFragment, R.id.selectLockFragment)
                }
            }

            else -> {
                fragment.apply {
                    HomeFragment.placeholderIndex
                    getDiComponent().sharedData().lockReturnDestination = R.id.mainFragment
                    navigateTo(R.id.mainFragment, R.id.selectLockFragment)
                }
            }
        }
    }
}
