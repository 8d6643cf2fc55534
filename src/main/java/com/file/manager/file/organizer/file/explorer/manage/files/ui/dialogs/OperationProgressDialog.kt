/*
 * Shows a progress window that cannot be cancelled, whose title, text and bar are updated by the
 * running operation. The integer form of updateProgress is for item counts, the Double and Long
 * form is for the bytes of the current item, and updateTxt takes text the caller has already
 * formatted. The members updateDescriptionText and updateSafeTrashDescription reach the extensions
 * of the same name through aliased imports. Inside the class a member wins over an extension, so a
 * plain call would call itself.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import app.ui.listeners.DispatchClickListener
import binding.ProgressBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText as describeProgress
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateSafeTrashDescription as describeSafeTrashProgress

/**
 * Progress of a long file operation (copy, move, trash, safe folder, restore, cloud transfer).
 * [operation] names it and picks the title; [action] runs when the user cancels, before the
 * dialog closes.
 */
class OperationProgressDialog(
    val activity: Activity,
    val operation: String,
    val action: () -> Unit
) : Dialog(activity) {

    /**
     * Lazy, so the binding is made on first use: in onCreate at the latest, or earlier if an
     * update method runs first.
     */
    val binding: ProgressBinding by lazy { CopyMoveDialogBinding(this).invoke() }

    /** How many items a restore covers, set by the restore tasks before each update. */
    var fileToRestore: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Only the cancel button ends it, so the action always runs when the user stops it.
        setCancelable(false)
        // Colour 0 is fully transparent, so the window itself paints nothing behind the layout.
        window?.setBackgroundDrawable(ColorDrawable(0))
        binding.title.text = when (operation) {
            "copy" -> activity.getString(R.string.copying)
            "move" -> activity.getString(R.string.storage_moving)
            "trash" -> activity.getString(R.string.move_to_trash)
            "safe_folder" -> activity.getString(R.string.move_to_safe_folder)
            "trash_recover", "safe_recover" -> activity.getString(R.string.storage_restoring)
            // Cloud screens pass their own title text.
            else -> operation
        }
        binding.cancel.setOnClickListener(DispatchClickListener(11, this))
    }

    /** Shows [current] of [total] items done. */
    fun updateProgress(current: Int, total: Int) {
        updateDescriptionText(current, total)
        // The maximum is set before the progress so the new value is not clamped to the old
        // maximum; e.g. going from 100 to 200 items with 150 done.
        binding.progressBar.max = total
        binding.progressBar.progress = current
    }

    /**
     * Shows the bytes done of the item being processed as a percentage. The copies report it from
     * their IO thread, so the bar is set on the main thread.
     */
    fun updateProgress(current: Double, total: Long) = binding.progressBar.post {
        binding.progressBar.max = 100
        // Example: 512.0 of 2048 bytes gives 25, and a total of 0 or less gives 0 instead of
        // dividing by zero.
        binding.progressBar.progress = if (total > 0) (current / total * 100).toInt() else 0
    }

    /** Shows the item count text and percentage text, and sets the bar to [progress] percent. */
    fun updateTxt(count: String, percent: String, progress: Int) {
        // Count and percent are joined with two spaces.
        binding.description.text = "$count  $percent"
        binding.progressBar.max = 100
        binding.progressBar.progress = progress
    }

    /** "Copying 3 of 10" / "Moving 3 of 10" (see the extension of the same name); callers need no import. */
    fun updateDescriptionText(currentProgress: Int, maxProgress: Int) = describeProgress(currentProgress, maxProgress)

    /** The text and the bar of a move to the trash or the safe folder (see the extension of the same name). */
    fun updateSafeTrashDescription(currentProgress: Int, maxProgress: Int) =
        describeSafeTrashProgress(currentProgress, maxProgress)
}
