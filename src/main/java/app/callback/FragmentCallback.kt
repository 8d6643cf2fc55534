/*
 * Adapts a fragment to StorageActionListener, leaving most callbacks empty and acting only on
 * messages, layout visibility and favorite removal. The mode given at construction decides which
 * fragment type the code assumes: mode 0 is treated as a FavoriteFragment, and any other value as
 * a GoogleDriveFragment. The casts are unchecked, so a mode that does not match the real fragment
 * throws ClassCastException on the first call that casts.
 */
package app.callback

import listeners.StorageActionListener

import android.util.Log

import app.binding.ExplorerMainBinding
import app.model2.MediaFileItem

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites.FavoriteFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel

/**
 * mode is compared only with 0: zero selects the favorites path, and any other value selects the
 * drive path.
 */
class FragmentCallback(
    private val fragment: BaseFragment<*>,
    private val mode: Int // Flag to track the type of fragment
) : StorageActionListener {

    override fun onItemClicked(cardId: Int, item: MediaFileItem) {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onTagChanged(tag: String, isSelected: Boolean) {
    }

    override fun onCancelled() {
    }

    override fun onDetached() {
    }

    override fun showMessage(oldPath: String, newPath: String) {
        fragment.showMessage(oldPath, newPath)
    }

    override fun onPageChanged(position: Int) {
    }

    /**
     * Calls d_2.b on the button row and d_2.d on the file list; hideLayouts makes the same two
     * calls with the views swapped. With mode 0 neither method does anything.
     */
    fun showLayouts() {
        when (mode) {
            0 -> { /* No-op */ }
            else -> {
                val driveFragment = fragment as GoogleDriveFragment
                // The binding is cast to ExplorerMainBinding to reach buttonRow and fileList, so
                // the drive fragment must be inflated with that binding.
                val binding = driveFragment.binding as ExplorerMainBinding

                d_2.b(binding.buttonRow.root)
                d_2.d(binding.fileList.root)
            }
        }
    }

    fun hideLayouts() {
        when (mode) {
            0 -> { /* No-op */ }
            else -> {
                val driveFragment = fragment as GoogleDriveFragment
                val binding = driveFragment.binding as ExplorerMainBinding

                d_2.d(binding.buttonRow.root)
                d_2.b(binding.fileList.root)
            }
        }
    }

    override fun onItemDelete(position: Int) {
    }

    /**
     * Only mode 0 acts; for other modes the removal request is ignored.
     */
    override fun onRemoveFromFavorite(paths: List<MediaFileItem>) {
        when (mode) {
            0 -> {
                Log.i("FavoriteFragmentLogs", "removeFromFavorite: clicked")
                val favoriteFragment = fragment as FavoriteFragment
                val viewModel: FileViewModel = favoriteFragment.diComponent.fileViewModel

                // Only each item's path goes to the view model, so other fields of MediaFileItem
                // play no part in the removal.
                val filePaths = paths.map { it.path }
                viewModel.removeFromFavorites(filePaths)
                favoriteFragment.isSelectionMode = true
            }

            else -> {
            }
        }
    }
}
