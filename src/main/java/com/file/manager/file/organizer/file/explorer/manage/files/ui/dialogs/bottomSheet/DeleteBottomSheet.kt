package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listeners3.SwitchCheckChangeListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogDeleteBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import prefs.AppPreferences

private const val PREF_PERMANENT_DELETE = "permanent_delete"

class DeleteBottomSheet : RoundedBottomSheetDialogFragment<DialogDeleteBinding>() {

    private var isPermanentChecked = false

    companion object {
        var permanentChangeCallback: (Boolean) -> Unit = {}

        var permanentDelete = false
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogDeleteBinding
        get() = DialogDeleteBinding::inflate

    override fun setupViews() {
        with(binding!!) {

            // permanentDelete is shared by every instance and checked before the saved preference
            // is read.
            if (permanentDelete) {
                checkBoxForever.isChecked = true
                d_2.b(checkBoxForever)

            }

            // The saved preference then overwrites the checkbox, so it ends checked only if the
            // preference is true; a missing key counts as false.
            isPermanentChecked = AppPreferences.sharedPreferences.getBoolean(PREF_PERMANENT_DELETE, false)
            checkBoxForever.isChecked = isPermanentChecked

            // The button label follows the saved preference, not the permanentDelete flag.
            val deleteText = if (isPermanentChecked) {
                getString(R.string.delete_forever)
            } else {
                getString(R.string.move_to_trash)
            }

            deleteButton.text = deleteText


            // Attached after the checkbox is set from code, so those settings never reach this
            // listener.
            checkBoxForever.setOnCheckedChangeListener(SwitchCheckChangeListener(this@DeleteBottomSheet , this, 0))
            // The last argument picks the action: 0 for delete, 1 for cancel.
            deleteButton.setOnClickListener(DeleteClickListener(this@DeleteBottomSheet , 0))
            cancelButton.setOnClickListener(DeleteClickListener(this@DeleteBottomSheet , 1))
        }
    }
}
