package app.ui.listeners

import android.view.View
import android.widget.TextView
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue.QueueActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.customCrashError.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CreateNewFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DropboxDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ExtractPasswordDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.GotoPageDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.PasswordDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SleepTimerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.CreateDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.AppsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.connectivity.ConnectInternetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites.FavoriteFragment
import app.binding.FileBrowserBinding
import app.binding.SliderPanelBinding
import app.dialogs2.DriveDetailsDialog
import app.dialogs2.FileInfoDialog
import app.ui.listeners.i_2
import app.ui.listeners.o_2
import app.listeners3.PermissionDialog

/** Click listener that runs one of several handlers, chosen by [_value], on [target]. */
class DispatchClickListener(val _value: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts target to the type its _value expects, so a mismatched pair throws
        // ClassCastException only when clicked. Unlisted values, including 5 and 7, fall to the
        // FavoriteFragment branch.
        when (_value) {
            0 -> {
                val controlView = (target as i_2).e
                val player = controlView.V0
                // Nothing happens unless the player exists and r0(29) returns true. In that case
                // the sheet in b0 is not dismissed either.
                if (player != null && player.r0(29)) {
                    val parameters = controlView.V0.H0()
                    controlView.V0.J0(parameters.b().d(1).i(1, false).b())
                    val autoText = controlView.resources.getString(R.string.exo_track_selection_auto)
                    // Slot 1 of q.b is set to the localized auto label only after the new
                    // parameters are applied with J0.
                    controlView.q.b[1] = autoText
                    controlView.b0.dismiss()
                }
            }
            1 -> {
                val holder = target as o_2
                val position = holder.bindingAdapterPosition
                val controlView = holder.i
                val anchor = controlView.q0
                // Positions 0 and 1 open different views anchored at q0. Any other position,
                // including RecyclerView.NO_POSITION (-1) for a detached holder, only dismisses
                // b0.
                when (position) {
                    0 -> controlView.e(controlView.r, anchor)
                    1 -> controlView.e(controlView.y, anchor)
                    else -> controlView.b0.dismiss()
                }
            }
            2 -> {
                val controlView = (target as i_2).e
                val player = controlView.V0
                // This is the same guard as branch 0. When it fails, the click is ignored and the
                // sheet stays open.
                if (player != null && player.r0(29)) {
                    val parameters = controlView.V0.H0()
                    controlView.V0.J0(parameters.b().d(3).g().b())
                    controlView.b0.dismiss()
                }
            }
            3 -> {
                val activity = target as DefaultErrorActivity
                val builder = g.i_2(activity)
                val params = builder.a
                params.d = params.a.getText(R.string.customactivityoncrash_error_activity_error_details_title)
                params.f = e5.c_2.b(activity, activity.intent)
                val messageView = builder
                    .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                    .a(R.string.customactivityoncrash_error_activity_error_details_copy, f5.b_2(0, activity))
                    .c()
                    .findViewById<TextView>(android.R.id.message)
                // findViewById can return null, so the text size is applied only when the message
                // view exists. Unit 0 is pixels, which matches the pixel value getDimension
                // returns.
                if (messageView != null) {
                    messageView.setTextSize(
                        0,
                        activity.resources.getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size),
                    )
                }
            }
            4 -> {
                val activity = target as PhotoEditorActivity
                val destination = activity.navController.h()
                // A null destination also leads to onSupportNavigateUp. The activity finishes only
                // when the current destination is photoEditorFragment.
                if (destination != null && destination.x == R.id.photoEditorFragment) {
                    activity.finish()
                } else {
                    activity.onSupportNavigateUp()
                }
            }
            6 -> (target as qe.e_2).dismiss()
            8 -> {
                val activity = target as QueueActivity
                activity.onBackPressed()
            }
            9 -> {
                val activity = target as ErrorActivity
                val builder = we.b_2(activity, 0)
                builder.i(R.string.customactivityoncrash_error_activity_error_details_title)
                val details = e5.c_2.b(activity, activity.intent)
                builder.a.f = details
                val withClose = builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                withClose.e(f5.b_2(3, activity))
                withClose.c()
            }
            10 -> {
                val activity = target as PDFViewerActivity
                activity.onBackPressed()
            }
            11 -> {
                val dialog = target as OperationProgressDialog
                // The action runs before the dialog is dismissed, so it still sees the dialog
                // while it is showing.
                dialog.action.invoke()
                dialog.dismiss()
            }
            12 -> (target as CreateNewFolderSheet).I()
            13 -> (target as FileInfoDialog).dismiss()
            14 -> (target as DriveDetailsDialog).dismiss()
            15 -> (target as DropboxDetailsDialog).K(false, false)
            16 -> ExtractPasswordDialog.onCancelPressed(target as ExtractPasswordDialog)
            17 -> (target as GotoPageDialog).J()
            18 -> (target as PasswordDialog).J()
            19 -> RenameDialogFragment.handleClick(target as RenameDialogFragment)
            20 -> CreateCompressSheet.handleClick(target as CreateCompressSheet)
            21 -> EqualizerSheet.handleClick(target as EqualizerSheet)
            22 -> {
                val dialog = target as PermissionDialog
                // The listener is optional. The dialog is dismissed whether or not a listener is
                // set.
                dialog.listener?.invoke()
                dialog.dismiss()
            }
            23 -> {
                val binding = target as SliderPanelBinding
                // The shared timerValue and the picker are both set to 20 so that they show the
                // same value.
                SleepTimerSheet.timerValue = 20
                binding.valuePicker.setValue(20)
            }
            24 -> (target as CreateDriveFolder).K(false, false)
            25 -> (target as DriveDetailsDialog).dismiss()
            26 -> (target as AppsFragment).onBackPressed()
            27 -> {
                val fragment = target as ConnectInternetFragment
                // The click navigates only while the network state reports a connection. Otherwise
                // it shows a toast and stays on the current screen.
                if (fragment.getViewModel().getNetworkState().isConnected()) {
                    fragment.navigateTo(R.id.connectInternetFragment)
                } else {
                    fragment.showToast("Internet is not connected")
                }
            }
            // Setting an empty string clears the input field rather than removing it.
            28 -> (target as FileBrowserBinding).inputField.setText("")
            else -> (target as FavoriteFragment).onBackPressed()
        }
    }
}
