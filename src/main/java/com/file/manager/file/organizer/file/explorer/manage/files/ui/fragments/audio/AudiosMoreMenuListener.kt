/*
 * Acts on the tag picked in the audio more-menu, using the fragment's selectedItems. Details,
 * open-with and compress end the adapter's action mode right after starting their work. Favorite,
 * rename and move-to-lock do not end it here, and tags not listed here are ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.util.Log
import app.dialogs2.FileInfoDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFileWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import listeners.ButtonClickListener

class AudiosMoreMenuListener(val fragment: AudiosFragment) : ButtonClickListener {

    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:" + tag)
        when (tag) {
            "FAVORITE" -> {
                fragment.onPathsSelected(fragment.selectedItems)
            }

            "DETAILS" -> {
                // Info is shown for the first item only. With no selection, firstOrNull() skips
                // both the dialog and finishActMode().
                fragment.selectedItems.firstOrNull()?.let {
                    FileInfoDialog(fragment.requireActivity(), it.path).show()
                    fragment.storageAdapter.finishActMode()
                }
            }


            "OPEN_WITH" -> {
                // first() throws on an empty selection before finishActMode() runs.
                fragment.requireActivity().openFileWith(fragment.selectedItems.first().path, true)
                fragment.storageAdapter.finishActMode()
            }

            "ADD_TO_COMPRESS" -> {
                // map builds a separate path list before finishActMode() is called.
                fragment.runIfAlive(AudiosCompressAction(fragment, fragment.selectedItems.map { it.path }))
                fragment.storageAdapter.finishActMode()

            }

            "RENAME" -> {
                // Only the first selected item is renamed, and first() throws on an empty
                // selection.
                RenameDialogFragment.createInstance(fragment.selectedItems.first().path, AudiosRenameAction(fragment)).show(fragment.childFragmentManager, "rename_dialog")
            }

            "MOVE_TO_LOCK" -> {
                fragment.runIfAlive(AudiosMoveToLockAction(fragment))
            }
        }
    }
}
