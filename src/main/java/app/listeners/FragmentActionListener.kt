/*
 * Handles the choice of a copy or move destination. kind fixes what target is, and the clicked tag
 * names the destination: DROP_BOX, INTERNAL_STORAGE, EXTERNAL_STORAGE or GOOGLE_DRIVE. For the
 * fragment kinds, the operation name and the selected items are written into the copy/move state
 * on the main view model, the screen's selection is ended, and then the fragment navigates to the
 * destination. The two adapter kinds log the tag and hand it, with isCopy, to the adapter's
 * selection listener. A tag outside the listed four still updates the state but navigates nowhere.
 */
package app.listeners

import android.util.Log
import androidx.core.os.bundleOf
import event.OperationType
import listeners.ButtonClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album.AlbumItemsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment

/**
 * kind picks the branch and the type that target is cast to: 0 DropBoxFragment, 1
 * GoogleDriveFragment, 2 PicturesFragment, 3 AlbumItemsFragment, 4 StorageAdapter, 5
 * StorageAdapterNew, and any other value VideosFragment. A target of the wrong type for its kind
 * throws ClassCastException on click, not at construction.
 */
class FragmentActionListener(
    val kind: Int,
    val target: Any,
    val isCopy: Boolean
) : ButtonClickListener {

    override fun onButtonClicked(tag: String) {
        when (kind) {
            0 -> {
                val fragment = target as DropBoxFragment
                val copyMoveState = fragment.mainViewModel().copyMoveState()

                // The operation string encodes both the source and the mode; on this screen isCopy
                // = false stores "drop_box_move".
                copyMoveState.operation = if (isCopy) "drop_box_copy" else "drop_box_move"

                val selectedDropBoxItems = copyMoveState.selectedDropBoxItems
                // The shared list is cleared first so items left from an earlier copy or move do
                // not mix with the new selection. It is filled before finishActionMode, so it
                // holds what was selected at the moment of the click.
                selectedDropBoxItems.clear()
                selectedDropBoxItems.addAll(fragment.adapter.getSelectedItems())
                fragment.adapter.finishActionMode()

                // Tags are matched as exact, case-sensitive strings.
                when (tag) {
                    "DROP_BOX" -> {
                        // Dropbox to Dropbox goes through navigateToCopyFrom with dropBoxFragment
                        // for all three ids. The other destinations use navigateTo or
                        // navigateToWithArgs.
                        fragment.navigateToCopyFrom(
                            R.id.dropBoxFragment,
                            R.id.dropBoxFragment,
                            R.id.dropBoxFragment
                        )
                    }

                    "INTERNAL_STORAGE" -> {
                        // Internal and external storage lead to the same deviceStoragesFragment.
                        // Only the current_storage_fragment argument, the localized storage label,
                        // tells them apart.
                        fragment.navigateToWithArgs(
                            R.id.dropBoxFragment,
                            R.id.deviceStoragesFragment,
                            bundleOf(
                                "current_storage_fragment" to
                                    fragment.getString(R.string.internal_storage)
                            )
                        )
                    }

                    "EXTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.dropBoxFragment,
                            R.id.deviceStoragesFragment,
                            bundleOf(
                                "current_storage_fragment" to
                                    fragment.getString(R.string.external_storage)
                            )
                        )
                    }

                    "GOOGLE_DRIVE" -> {
                        fragment.navigateTo(R.id.dropBoxFragment, R.id.googleDriveFragment)
                    }
                }
            }

            1 -> {
                val fragment = target as GoogleDriveFragment
                val copyMoveState = fragment.mainViewModel().copyMoveState()

                copyMoveState.operation = if (isCopy) "google_drive_copy" else "google_drive_move"

                // Unlike the Dropbox branch, the fragment stores its own selection through
                // storeSelectedFiles, and it does so before exitSelectionMode runs.
                fragment.storeSelectedFiles()
                fragment.adapter.exitSelectionMode()

                when (tag) {
                    "DROP_BOX" -> {
                        fragment.navigateTo(R.id.googleDriveFragment, R.id.dropBoxFragment)
                    }

                    "INTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.googleDriveFragment,
                            R.id.deviceStoragesFragment,
                            bundleOf(
                                "current_storage_fragment" to
                                    fragment.getString(R.string.internal_storage)
                            )
                        )
                    }

                    "EXTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.googleDriveFragment,
                            R.id.deviceStoragesFragment,
                            bundleOf(
                                "current_storage_fragment" to
                                    fragment.getString(R.string.external_storage)
                            )
                        )
                    }

                    "GOOGLE_DRIVE" -> {
                        // Drive to Drive mirrors the Dropbox-to-Dropbox case and passes
                        // googleDriveFragment for all three ids.
                        fragment.navigateToCopyFrom(
                            R.id.googleDriveFragment,
                            R.id.googleDriveFragment,
                            R.id.googleDriveFragment
                        )
                    }
                }
            }

            2 -> {
                val fragment = target as PicturesFragment
                val copyMoveState = fragment.mainViewModel().copyMoveState()

                // new ArrayList copies the selected items into a separate list, so the
                // clearSelection call below leaves the stored list intact.
                copyMoveState.localItems = ArrayList(fragment.mediaAdapter().selectedItems)
                copyMoveState.operation = if (isCopy) "local_storage_copy" else "local_storage_move"

                fragment.updateSelection(OperationType.PICTURES)
                fragment.mediaAdapter().clearSelection()

                // The pictures, album and video branches navigate by action ids instead of
                // destination ids. Their storage destinations also pass "from" to name the media
                // type, which is "images" here.
                when (tag) {
                    "INTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.picturesFragment,
                            R.id.action_picturesFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "images",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.internal_storage)
                            )
                        )
                    }

                    "EXTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.picturesFragment,
                            R.id.action_picturesFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "images",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.external_storage)
                            )
                        )
                    }

                    "GOOGLE_DRIVE" -> {
                        fragment.navigateTo(
                            R.id.picturesFragment,
                            R.id.action_picturesFragment_to_googleDriveFragment
                        )
                    }

                    "DROP_BOX" -> {
                        fragment.navigateTo(
                            R.id.picturesFragment,
                            R.id.action_picturesFragment_to_dropBoxFragment
                        )
                    }
                }
            }

            3 -> {
                val fragment = target as AlbumItemsFragment
                val copyMoveState = fragment.mainViewModel().copyMoveState()

                // Album items store the selection the same way as pictures, but this branch calls
                // neither updateSelection nor any selection clearing.
                copyMoveState.localItems = ArrayList(fragment.adapter.selectedItems)
                copyMoveState.operation = if (isCopy) "local_storage_copy" else "local_storage_move"

                when (tag) {
                    "INTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.albumItemsFragment,
                            R.id.action_albumItemsFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "images",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.internal_storage)
                            )
                        )
                    }

                    "EXTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.albumItemsFragment,
                            R.id.action_albumItemsFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "images",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.external_storage)
                            )
                        )
                    }

                    "GOOGLE_DRIVE" -> {
                        fragment.navigateTo(
                            R.id.albumItemsFragment,
                            R.id.action_albumItemsFragment_to_googleDriveFragment
                        )
                    }

                    "DROP_BOX" -> {
                        fragment.navigateTo(
                            R.id.albumItemsFragment,
                            R.id.action_albumItemsFragment_to_dropBoxFragment
                        )
                    }
                }
            }

            4 -> {
                // The adapter kinds only log and delegate. The listener receives the raw tag and
                // isCopy, and a null selectionListener skips the call.
                Log.i("StorageAdapterLogs", "onButtonClicked: $tag")
                (target as StorageAdapter).selectionListener?.onCopyMoveSelected(tag, isCopy)
            }

            5 -> {
                Log.i("CopyScenarioTesting", tag)
                val adapter = target as StorageAdapterNew
                adapter.selectionListener?.onCopyMoveSelected(tag, isCopy)
                // Runs after the listener call, and runs even when selectionListener is null.
                adapter.finishActMode()
            }

            else -> {
                // Any kind other than 0 to 5 lands here and is handled as the videos screen.
                val fragment = target as VideosFragment
                val copyMoveState = fragment.mainViewModel().copyMoveState()

                // updateSelection runs before the selection is copied here, the reverse of the
                // pictures branch. In both branches the copy is still taken before clearSelection.
                fragment.updateSelection(OperationType.VIDEO)
                copyMoveState.localItems = ArrayList(fragment.mediaAdapter().selectedItems)
                copyMoveState.operation = if (isCopy) "local_storage_copy" else "local_storage_move"

                fragment.mediaAdapter().clearSelection()

                when (tag) {
                    "INTERNAL_STORAGE" -> {
                        // The video branch passes "from" = "videos" where the pictures and album
                        // branches pass "images".
                        fragment.navigateToWithArgs(
                            R.id.videosFragment,
                            R.id.action_videosFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "videos",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.internal_storage)
                            )
                        )
                    }

                    "EXTERNAL_STORAGE" -> {
                        fragment.navigateToWithArgs(
                            R.id.videosFragment,
                            R.id.action_videosFragment_to_deviceStoragesFragment,
                            bundleOf(
                                "from" to "videos",
                                "current_storage_fragment" to
                                    fragment.getString(R.string.external_storage)
                            )
                        )
                    }

                    "GOOGLE_DRIVE" -> {
                        fragment.navigateTo(
                            R.id.videosFragment,
                            R.id.action_videosFragment_to_googleDriveFragment
                        )
                    }

                    "DROP_BOX" -> {
                        fragment.navigateTo(
                            R.id.videosFragment,
                            R.id.action_videosFragment_to_dropBoxFragment
                        )
                    }
                }
            }
        }
    }
}
