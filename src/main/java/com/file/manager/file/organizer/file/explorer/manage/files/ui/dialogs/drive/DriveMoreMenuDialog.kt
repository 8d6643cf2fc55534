/*
 * Inflates the cloud more-menu and shows or hides the single-item rows by the selection count.
 * Each row gets a DriveMoreMenuClickListener with its row index.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.drive.dialogs.DriveMoreMenuClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The more-menu of a cloud selection: rename, move, details. It reports the chosen action to
 * onActionSelected ("rename", "move" or "details"); rename and details act on one item, so they
 * are offered only when one item is selected.
 */
class DriveMoreMenuDialog(
    private val hostActivity: MainActivity,
    val selectedCount: Int,
    val onActionSelected: (String) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_drive_more_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only for exactly one: with 0 or 3 selected, only move is offered.
        val single = selectedCount == 1
        view.findViewById<TextView>(R.id.rename)!!.apply {
            visibility = if (single) View.VISIBLE else View.GONE
            // this@DriveMoreMenuDialog is needed because inside apply this is the TextView; the
            // listener gets the fragment and index 0 for rename.
            setOnClickListener(DriveMoreMenuClickListener(this@DriveMoreMenuDialog, 0))
        }
        // Move stays visible for any count, and outside apply this is already the fragment. Each
        // findViewById uses !!, so a layout without these ids fails here.
        view.findViewById<TextView>(R.id.move)!!.setOnClickListener(DriveMoreMenuClickListener(this, 1))
        view.findViewById<TextView>(R.id.details)!!.apply {
            visibility = if (single) View.VISIBLE else View.GONE
            setOnClickListener(DriveMoreMenuClickListener(this@DriveMoreMenuDialog, 2))
        }
    }
}
