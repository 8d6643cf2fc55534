/*
 * Builds and shows a non-cancelable dialog titled with the clashing item's name, with the conflict
 * choices in its inflated layout. Both buttons use ConflictDialogClickListener, which is given
 * this dialog and a button code and reports back through onResolve or onCancel to the two
 * callbacks.
 */
package app.dialogs2

import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.binding.ConflictDialogBinding
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Asks what to do with [fileDirItem] when a file of the same name already exists at the copy or
 * move target: replace, skip or keep both under a new name (ConflictDialogClickListener gives the
 * codes), optionally for all remaining files. Shown as soon as it is built.
 */
class ConflictDialog(
    private val activity: Activity,
    val fileDirItem: FileDirItem,
    showApplyToAll: Boolean,
    private val cancelCallback: () -> Unit,
    private val resolveCallback: (resolution: Int, applyToAll: Boolean) -> Unit
) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is ready
     * before init uses it.
     */
    val binding: ConflictDialogBinding = ConflictDialogBinding.inflate(activity.layoutInflater)

    val context: Context
        get() = activity

    init {
        // "Apply to all" only makes sense while more files are waiting.
        (binding.applyToAllCheckBox as CheckBox).isVisible = showApplyToAll
        // The listener gets code 0 for OK and 1 for Cancel; setCancelable(false) leaves those
        // buttons as the only way to close the dialog.
        AlertDialog.Builder(activity)
            .setTitle(fileDirItem.name)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, ConflictDialogClickListener(this, 0))
            .setNegativeButton(android.R.string.cancel, ConflictDialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    fun onResolve(resolution: Int, applyToAll: Boolean) {
        resolveCallback(resolution, applyToAll)
    }

    fun onCancel() {
        cancelCallback()
    }
}
