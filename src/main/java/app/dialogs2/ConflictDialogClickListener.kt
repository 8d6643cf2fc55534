/*
 * Turns a press on the conflict dialog into a resolution. Mode 0 reads the checked radio button
 * and the apply-to-all checkbox, saves both to the activity's preferences, then passes them to the
 * dialog's onResolve. Any other mode calls onCancel instead.
 */
package app.dialogs2

import android.app.Activity
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import app.binding.ConflictDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getPreferenceHelper

class ConflictDialogClickListener(
    private val dialog: ConflictDialog,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val binding = dialog.binding as ConflictDialogBinding

                // Replace gives 1, skip 3 and rename 4. Any other id falls to 2, including -1,
                // which RadioGroup reports when no button is checked.
                val resolution = when ((binding.radioGroup as RadioGroup).checkedRadioButtonId) {
                    (binding.radioReplace as RadioButton).id -> 1
                    (binding.radioSkip as RadioButton).id -> 3
                    (binding.radioRename as RadioButton).id -> 4
                    else -> 2
                }

                val applyToAll = (binding.applyToAllCheckBox as CheckBox).isChecked
                val helper = (dialog.context as Activity).getPreferenceHelper()

                // Both values are written, each with its own edit and apply, before onResolve
                // runs, so they are stored even if the dialog reacts by closing.
                helper.preferences()
                    .edit()
                    .putBoolean("last_conflict_apply_to_all", applyToAll)
                    .apply()

                helper.preferences()
                    .edit()
                    .putInt("last_conflict_resolution", resolution)
                    .apply()

                dialog.onResolve(resolution, applyToAll)

            }

            else -> {
                dialog.onCancel()

            }
        }
    }
}
