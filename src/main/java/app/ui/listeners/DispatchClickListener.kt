/*
 * Routes a click to one of many unrelated screens, dialogs or bindings. The integer _value picks
 * the handler, and target holds the object that handler acts on. Both are fixed at construction
 * and read only inside onClick, so each caller must pair a value with the type its branch casts
 * to. Most branches close a dialog or go back. The rest show crash details, navigate, run a stored
 * callback, reset a timer or check the network.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.google.android.material.dialog.MaterialAlertDialogBuilder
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
import app.listeners3.PermissionDialog

/** Click listener that runs one of several handlers, chosen by [_value], on [target]. */
class DispatchClickListener(val _value: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts target to the type its _value expects, so a mismatched pair throws
        // ClassCastException only when clicked. Unlisted values, including 0 to 2 and 5 to 7, fall
        // to the FavoriteFragment branch. Kind 3 is the details dialog of the crash library's own
        // error screen.
        when (_value) {
            3 -> {
                val activity = target as DefaultErrorActivity
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                // The details come from the intent that opened the error screen. The close button
                // has a null listener, so clicking it only dismisses the dialog.
                builder.setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent))
                // show() returns the dialog, and its message TextView is looked up only after
                // showing, once the dialog's views exist.
                val messageView = builder
                    .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                    .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy) { _, _ ->
                        // The copy button puts the same details on the clipboard and says so.
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The copied text is read from the intent a second time, not reused, and
                        // carries the library's clipboard label.
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label),
                                CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)
                            )
                        )
                        Toast.makeText(activity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show()
                    }
                    .show()
                    .findViewById<TextView>(android.R.id.message)
                // findViewById may return null, so the size is changed only when the message view
                // is found. Unit 0 takes getDimension's pixel value as it is.
                if (messageView != null) {
                    messageView.setTextSize(
                        0,
                        activity.resources.getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size),
                    )
                }
            }
            4 -> {
                val activity = target as PhotoEditorActivity
                val destination = activity.navController.currentDestination
                // A null current destination counts as not being on the editor fragment, so the
                // activity navigates up instead of finishing.
                if (destination != null && destination.id == R.id.photoEditorFragment) {
                    activity.finish()
                } else {
                    activity.onSupportNavigateUp()
                }
            }
            // Kinds 8 and 10 pass the click to the activity's normal back handling.
            8 -> {
                val activity = target as QueueActivity
                activity.onBackPressed()
            }
            9 -> {
                val activity = target as ErrorActivity
                val builder = MaterialAlertDialogBuilder(activity, 0)
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                val details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)
                builder.setMessage(details)
                // Unlike kind 3, this dialog has only a close button and no copy action. Its
                // message text size is not changed.
                val withClose = builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                withClose.show()
            }
            10 -> {
                val activity = target as PDFViewerActivity
                activity.onBackPressed()
            }
            11 -> {
                val dialog = target as OperationProgressDialog
                // The stored action runs before the dismiss, so it still sees the dialog open. If
                // the action throws, the dialog stays shown.
                dialog.action.invoke()
                dialog.dismiss()
            }
            // Kinds 12 to 15, 17, 18, 24 and 25 only dismiss their target. Kinds 14 and 25 do the
            // same thing on the same type.
            12 -> (target as CreateNewFolderSheet).dismiss()
            13 -> (target as FileInfoDialog).dismiss()
            14 -> (target as DriveDetailsDialog).dismiss()
            15 -> (target as DropboxDetailsDialog).dismiss()
            // Kinds 16 and 19 to 21 defer to a static handler on the target's own class, and that
            // handler decides what the click does.
            16 -> ExtractPasswordDialog.onCancelPressed(target as ExtractPasswordDialog)
            17 -> (target as GotoPageDialog).dismiss()
            18 -> (target as PasswordDialog).dismiss()
            19 -> RenameDialogFragment.handleClick(target as RenameDialogFragment)
            20 -> CreateCompressSheet.handleClick(target as CreateCompressSheet)
            21 -> EqualizerSheet.handleClick(target as EqualizerSheet)
            22 -> {
                val dialog = target as PermissionDialog
                // A missing listener is skipped, but the dialog is dismissed in every case.
                dialog.listener?.invoke()
                dialog.dismiss()
            }
            23 -> {
                val binding = target as SliderPanelBinding
                // The shared timer value and the picker are both set to 20, so the stored choice
                // matches what the slider shows.
                SleepTimerSheet.timerValue = 20
                binding.valuePicker.setValue(20)
            }
            24 -> (target as CreateDriveFolder).dismiss()
            25 -> (target as DriveDetailsDialog).dismiss()
            // Kind 26 forwards back to the fragment's own handler, as the fallback branch does for
            // FavoriteFragment.
            26 -> (target as AppsFragment).onBackPressed()
            27 -> {
                val fragment = target as ConnectInternetFragment
                // The screen pops itself off only when the main activity's network monitor reports
                // a connection. Otherwise it stays and shows a fixed English toast.
                if (fragment.mainActivity.networkMonitor().isConnected()) {
                    fragment.popFrom(R.id.connectInternetFragment)
                } else {
                    fragment.showToast("Internet is not connected")
                }
            }
            28 -> (target as FileBrowserBinding).inputField.setText("")
            else -> (target as FavoriteFragment).onBackPressed()
        }
    }
}
