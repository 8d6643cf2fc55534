/*
 * Routes one click to a screen action chosen by the integer kind given at construction. Kind 0
 * forwards a folder tap, 2 checks and creates a folder, 3 and 4 toggle a date header's selection,
 * and 5 opens an item's more-menu sheet. The untyped owner, target and extra are cast according to
 * kind, so each caller must pass the matching objects in that order. Kind 1 and any other value do
 * nothing.
 */
package app.ui.adapters

import android.util.Log
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.pathExists
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CreateNewFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.FolderView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesAndVideosAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.HeaderItemView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.MediaGridAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageItemMenuListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import app.binding.CreateFolderDialogBinding
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import app.model2.Folder

class ClickHandler (
	val kind: Int,
	val owner: Any,
	val target: Any,
	val extra: Any?,
) : View.OnClickListener {

	override fun onClick(view: View) {
		// A mismatched argument type throws ClassCastException when the click happens, not at
		// construction.
		when (kind) {
			0 -> {
				val adapter = owner as FolderAdapter
				val holder = target as FolderViewHolder
				val folder = extra as Folder
				// adapterPosition may be RecyclerView.NO_POSITION (-1) if the holder was unbound
				// before the click arrived.
				adapter.onClick(holder.adapterPosition, folder)
			}
			2 -> {
				val binding = owner as CreateFolderDialogBinding
				val sheet = target as CreateNewFolderSheet
				val folderPath = extra as String

				// The name text passes through c_2.P and then c_2.S. Only a non-empty result that
				// c_2.S accepts reaches the path check; otherwise the matching toast is shown.
				val folderName = com.bumptech.glide.c_2.P(binding.name)
				if (folderName.isEmpty()) toast(sheet.requireContext(), R.string.empty_name)
				else if (com.bumptech.glide.c_2.S(folderName)) {

					// Example: folderPath "/storage/emulated/0" with name "Docs" gives
					// "/storage/emulated/0/Docs".
					val newFolderPath = "$folderPath/$folderName"
					if (pathExists(sheet.requireContext(), newFolderPath)) toast(sheet.requireContext(), R.string.name_taken)
					else {
						// On success the sheet is left open here. Only a thrown exception
						// dismisses it, and that failure is logged, not shown.
						try { sheet.createDirectory(folderPath, newFolderPath) }
						catch (e: Exception) {
							sheet.dismiss()
							Log.w("CreateNewFolderDialog", "Issue while creating folder")
						}
					}
				} else toast(sheet.requireContext(), R.string.invalid_name)
			}
			3 -> {

				val headerItem = owner as FolderView
				val adapter = target as PicturesAndVideosAdapter
				val list = extra as List<*>

				// The flag flips even when itemCallback is null, in which case nothing is told of
				// the change.
				headerItem.selected = !headerItem.selected
				adapter.itemCallback?.invoke(
					headerItem.date,
					headerItem.selected,
					list,
				)
			}
			4 -> {
				val folder = owner as HeaderItemView
				val adapter = target as MediaGridAdapter
				val list = extra as List<*>
				folder.selected = !folder.selected
				adapter.itemCallback?.invoke(folder.date, folder.selected, list)
			}
			5 -> {
				val adapter = owner as StorageAdapter
				val item = target as MediaFileItem
				val holder = extra as FileItemViewHolder

				val sheet = MoreMenuSheet.newInstance(
					0,
					false
				)
				val listener = StorageItemMenuListener(item, adapter, holder, sheet)
				// The callback is attached before show, so the listener is in place for the first
				// menu choice.
				sheet.callback = listener
				sheet.show(adapter.activity.supportFragmentManager, "more_menu_dialog")
			}
		}
	}
}
