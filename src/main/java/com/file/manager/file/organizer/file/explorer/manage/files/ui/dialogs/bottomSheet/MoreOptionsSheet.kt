/*
 * Reuses the larger more-option layout with its other rows left out. A row's action name is looked
 * up in ACTIONS by the same position the row reports.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreOptionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

/**
 * Short more-menu of the media screens: favourites, rename, move to the safe folder and compress.
 * A tap reports the row to [listener] both by position (0 to 3) and by action name ("favorite",
 * "rename", "safe_folder", "compress"), then the sheet closes.
 */
class MoreOptionsSheet(private val listener: OnButtonClickListener? = null) :
    RoundedBottomSheetDialogFragment<SheetMoreOptionBinding>() {

    /**
     * Both overloads have empty defaults, so an implementer overrides whichever form it needs and
     * the other call does nothing.
     */
    interface OnButtonClickListener {
        fun onButtonClicked(position: Int) {}

        fun onButtonClicked(action: String) {}
    }

    /** The same listener under the name the document screens use. */
    interface Listener : OnButtonClickListener

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetMoreOptionBinding
        get() = SheetMoreOptionBinding::inflate

    override fun setupViews() {
        // Only the four rows of this menu are shown.
        binding.run {
            listOf(copy, move, details, openWith, delete).forEach { d_2.b(it) }
        }
    }

    override fun setupListeners() {
        binding.run {
            // The position comes from this list's order, which must match ACTIONS: rename is 1 and
            // maps to "rename". With no listener, a tap only closes the sheet.
            listOf(favorite, rename, moveToLock, addToCompress).forEachIndexed { position, row ->
                row.setOnClickListener {
                    listener?.onButtonClicked(position)
                    listener?.onButtonClicked(ACTIONS[position])
                    dismissSheet()
                }
            }
        }
    }

    companion object {
        /**
         * Indexed by row position; its four entries line up with the four rows wired above.
         */
        private val ACTIONS = listOf("favorite", "rename", "safe_folder", "compress")
    }
}
