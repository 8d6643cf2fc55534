/*
 * Asks the user for an archive name before compressing path. Construction derives a suggested base
 * name and the containing folder from path. onCreate inflates the layout, checks each required
 * view by ID and builds the binding. It then fills both text fields with the suggestion and
 * attaches CompressClickListener to the two buttons. onStart sets the width and clears the window
 * background. Pressing compress later reads binding and folderPath and passes the finished .zip
 * path to callback.
 */
package app.dialogs2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogCompressBinding
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.R.id as Id
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPathDirectory
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.playback.setWidthPercent
import helpers.PlaybackHelper

class CompressDialog(val activity: MainActivity, path: String, val callback: (path: String) -> Unit) :
    Dialog(activity) {
    /**
     * Suggested name shown in the text fields, computed once in init.
     */
    val baseName: String
    /**
     * Assigned only in onCreate, and CompressClickListener reads it, so it must not be touched
     * before the dialog is created.
     */
    lateinit var binding: DialogCompressBinding
    /**
     * Folder that receives the archive, taken from c_2.N(path).
     */
    val folderPath: String

    init {
        val name: String = c_2.G(path)
        val dot = name.indexOf('.')
        // Files lose their extension in the suggested archive name, folders keep the whole name
        val last: Int = if (dot >= 0 && !isPathDirectory(activity, path)) name.lastIndexOf(".") else name.length
        // For a file named "photo.tar.gz", last points at the final dot, giving "photo.tar". A
        // folder such as "my.set", or any name without a dot, keeps its full length.
        baseName = name.substring(0, last)
        folderPath = c_2.N(path)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflate: View = layoutInflater.inflate(R.layout.dialog_compress, null, false)
        // missingId is moved to each ID just before that view is looked up. If a lookup returns
        // null, the exception below names exactly the first view that was not found.
        var missingId: Int = Id.cancel
        val cancel = d_2.z(Id.cancel, inflate) as MaterialButton?
        if (cancel != null) {
            missingId = Id.compress
            val compress = d_2.z(Id.compress, inflate) as MaterialButton?
            if (compress != null) {
                missingId = Id.etFileName
                val etFileName = d_2.z(Id.etFileName, inflate) as TextInputEditText?
                if (etFileName != null) {
                    missingId = Id.etFolderName
                    val etFolderName = d_2.z(Id.etFolderName, inflate) as TextInputEditText?
                    if (etFolderName != null) {
                        missingId = Id.folderName
                        val folderName = d_2.z(Id.folderName, inflate) as TextInputLayout?
                        if (folderName != null) {
                            missingId = Id.lblFolderName
                            val lblFolderName = d_2.z(Id.lblFolderName, inflate) as MaterialTextView?
                            if (lblFolderName != null) {
                                missingId = Id.lblPassword
                                val lblPassword = d_2.z(Id.lblPassword, inflate) as MaterialTextView?
                                if (lblPassword != null) {
                                    missingId = Id.password
                                    val password = d_2.z(Id.password, inflate) as TextInputLayout?
                                    if (password != null) {
                                        missingId = Id.title
                                        val title = d_2.z(Id.title, inflate) as MaterialTextView?
                                        if (title != null) {
                                            // The root view is cast without a check, so a layout
                                            // whose root is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            val root: ConstraintLayout = inflate as ConstraintLayout
                                            binding = DialogCompressBinding(
                                                root, cancel, compress, etFileName,
                                                etFolderName, folderName,
                                                lblFolderName, lblPassword, password, title
                                            )
                                            setContentView(binding.getRoot())

                                            binding.etFileName.setText(baseName)
                                            // Both fields get the same suggestion, but only
                                            // etFolderName is read when compress is pressed.
                                            binding.etFolderName.setText(baseName)
                                            // Kind 0 makes the listener dismiss the dialog; kind 1
                                            // runs the name checks and the callback.
                                            binding.cancel.setOnClickListener(CompressClickListener(this, 0))
                                            binding.compress.setOnClickListener(CompressClickListener(this, 1))
                                            // Returning here is the only way to skip the throw
                                            // below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName: String = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        setWidthPercent(85)
        val dialogWindow: Window? = getWindow()
        // Color 0 is fully transparent, so the default dialog background is removed and only the
        // inflated layout is drawn.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
    }
}
