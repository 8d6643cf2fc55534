package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listeners3.SwitchCheckChangeListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.binding.DeleteDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import prefs.AppPreferences

private const val PREF_PERMANENT_DELETE = "permanent_delete"

class DeleteBottomSheet : RoundedBottomSheetDialogFragment<DeleteDialogBinding>() {

    var isPermanentChecked = false

    companion object {
        var permanentChangeCallback: (Boolean) -> Unit = {}

        var permanentDelete = false

        /**
         * [callback] gets true for a permanent delete and false for a move to the trash;
         * [permanentDelete] preselects the permanent choice.
         */
        fun newInstance(callback: (Boolean) -> Unit, permanentDelete: Boolean = false): DeleteBottomSheet {
            permanentChangeCallback = callback
            this.permanentDelete = permanentDelete
            return DeleteBottomSheet()
        }

        /** [newInstance] under the name the storage lists call. */
        fun createDelete(callback: (Boolean) -> Unit, permanentDelete: Boolean = false): DeleteBottomSheet =
            newInstance(callback, permanentDelete)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeleteDialogBinding
        get() = DeleteDialogBinding::inflate

    override fun setupViews() {
        with(binding!!) {

            // permanentDelete is shared by every instance and checked before the saved preference
            // is read.
            if (permanentDelete) {
                checkBoxForever.isChecked = true
                d_2.b(checkBoxForever)

            }

            // The saved preference is then read, so the checkbox ends checked if the preference or
            // permanentDelete is true; a missing key counts as false.
            isPermanentChecked = permanentDelete || AppPreferences.sharedPreferences.getBoolean(PREF_PERMANENT_DELETE, false)
            checkBoxForever.isChecked = isPermanentChecked

            // The button label follows the saved preference together with the permanentDelete flag.
            val deleteText = if (isPermanentChecked) {
                getString(R.string.delete_forever)
            } else {
                getString(R.string.move_to_trash)
            }

            delete.text = deleteText


            // Attached after the checkbox is set from code, so those settings never reach this
            // listener.
            checkBoxForever.setOnCheckedChangeListener(SwitchCheckChangeListener(this@DeleteBottomSheet , this, 0))
            // The last argument picks the action: 0 for delete, 1 for cancel.
            delete.setOnClickListener(DeleteClickListener(this@DeleteBottomSheet , 0))
            cancel.setOnClickListener(DeleteClickListener(this@DeleteBottomSheet , 1))
        }
    }
}
