/*
 * Reacts to a storage button tag chosen in the photo viewer. It first records the photo viewer as
 * the navigation source, stores the single file and a copy or move query in the session view
 * model, and sets the fragment's target path. It then navigates to the destination for the tag.
 * The session state is written before the tag is checked, so it changes even when the tag matches
 * no branch.
 */
package photoviewer

import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer.PhotoViewFragment
import listeners.ButtonClickListener
import navigation.NavigationSource

class StorageSelectedCallback(
    val fragment: PhotoViewFragment,
    val dialog: CopyMoveItemsDialog,
    val path: String,
    val copy: Boolean,
) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        fragment.getDiComponent().navigationState().source = NavigationSource.PHOTO_VIEWER
        val sessionViewModel = fragment.getDiComponent().sessionViewModel()
        // Wraps the result of c_2.r0 for this path in a one-element list.
        val files = arrayListOf(c_2.r0(path))
        sessionViewModel.results = ArrayList(files)
        sessionViewModel.query = if (copy) "local_storage_copy" else "local_storage_move"
        // For a copy, targetPath is set empty; for a move, it keeps the source path.
        fragment.targetPath = if (copy) "" else path

        // Both local storage tags open storageFragment and differ only in the storage label in the
        // bundle; the cloud tags navigate without a bundle, and an unknown tag navigates nowhere.
        when (tag) {
            "INTERNAL_STORAGE" -> fragment.navigateToWithBundle(
                R.id.photoViewerFragment,
                R.id.action_photoViewerFragment_to_storageFragment,
                bundleOf("from" to "images", "current_storage_fragment" to dialog.getString(R.string.internal_storage))
            )

            "EXTERNAL_STORAGE" -> fragment.navigateToWithBundle(
                R.id.photoViewerFragment,
                R.id.action_photoViewerFragment_to_storageFragment,
                bundleOf("from" to "images", "current_storage_fragment" to dialog.getString(R.string.external_storage))
            )

            "GOOGLE_DRIVE" -> fragment.navigateTo(
                R.id.photoViewerFragment,
                R.id.googleDriveFragment
            )

            "DROP_BOX" -> fragment.navigateTo(
                R.id.photoViewerFragment,
                R.id.dropBoxFragment
            )
        }
    }
}
