/*
 * Shows a dialog asking the user to grant storage access for the given StorageAccessMode, and runs
 * callback once they confirm. The init block picks a layout from the mode, fills its text and
 * images through Glide, and chooses a title. It then hands these to showDialog, whose lambda
 * stores the resulting AlertDialog in dialog. Confirmation comes from the OK button and, for
 * NewFolder and OpenDocumentTreeLocation, also from tapping the image; both go through
 * permissionCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import app.binding.DialogWritePermissionBinding
import app.binding.DialogWritePermissionOtgBinding
import app.dialogs2.StorageAccessMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.dialogBuilder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDisplayName
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showDialog

class WritePermissionDialog(
    activity: BaseActivity,
    mode: StorageAccessMode,
    @Suppress("MemberVisibilityCanBePrivate") val callback: () -> Unit
) {
    /**
     * Stays null until the lambda passed to showDialog assigns it.
     */
    var dialog: AlertDialog? = null

    /**
     * Shared by the OK button and the image taps, so callback always runs before the dialog
     * closes. If dialog is still null, the dismiss is skipped.
     */
    private fun permissionCallback() {
        callback()
        dialog?.dismiss()
    }

    init {
        val isOTG = mode == StorageAccessMode.Usb

        // Stays empty for every mode except OpenDocumentTreeLocation, whose branch below is the
        // only one that puts it into the message.
        var requestPath = ""
        when (mode) {
            is StorageAccessMode.OpenDocumentTreeLocation -> {
                val treeUri = mode.path
                requestPath = getDisplayName(activity, treeUri)
            }
            else -> {}
        }

        // Only Default gets the SD card layout; every other mode, including Usb, NewFolder and
        // OpenDocumentTreeLocation, gets the OTG layout, which is what lets the casts in the
        // branches below succeed.
        val binding: ViewBinding =
            if (mode == StorageAccessMode.Default) { // SD card
                DialogWritePermissionBinding.inflate(activity.layoutInflater, null, false)
            } else {
                DialogWritePermissionOtgBinding.inflate(activity.layoutInflater, null, false)
            }

        val glide = Glide.with(binding.root)
        val crossFade = DrawableTransitionOptions.withCrossFade()
        // Branches are tried in order, so Usb matches the first one: it sets the USB text, loads
        // one image and returns confirm_storage_access_title. Modes that no branch matches keep
        // the layout's inflated content and get that same title.
        val titleId = when {
            isOTG -> { // OTG
                val otgBinding = binding as DialogWritePermissionOtgBinding
                otgBinding.writePermissionsDialogOtgText.setText(R.string.confirm_usb_storage_access_text)
                glide.load(2131231493)
                    .transition(crossFade)
                    .into(otgBinding.writePermissionsDialogOtgImage)
                R.string.confirm_storage_access_title
            }

            mode == StorageAccessMode.Default -> { // SD card
                val sdBinding = binding as DialogWritePermissionBinding
                glide.load(2131231491)
                    .transition(crossFade)
                    .into(sdBinding.writePermissionsDialogImage)
                glide.load(2131231494).transition(crossFade)
                    .into(sdBinding.writePermissionsDialogImageSd)
                R.string.confirm_storage_access_title
            }

            mode == StorageAccessMode.NewFolder -> {
                val otgBinding = binding as DialogWritePermissionOtgBinding
                // The string resource is parsed as HTML, so any markup in it shows as formatting.
                val resultText =
                    HtmlCompat.fromHtml(
                        activity.getString(R.string.confirm_create_doc_for_new_folder_text),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                otgBinding.writePermissionsDialogOtgText.setText(resultText)
                val btnOk: ImageView = otgBinding.writePermissionsDialogOtgImage
                glide.load(2131231492)
                    .transition(crossFade)
                    .into(btnOk)
                // Makes the image a second confirm control alongside the dialog's OK button.
                btnOk.setOnClickListener {
                    permissionCallback()
                }
                R.string.confirm_folder_access_title
            }

            mode is StorageAccessMode.OpenDocumentTreeLocation -> {
                val otgBinding = binding as DialogWritePermissionOtgBinding
                val resultText =
                    HtmlCompat.fromHtml(
                        activity.getString(
                            R.string.confirm_storage_access_android_text_specific,
                            requestPath
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                otgBinding.writePermissionsDialogOtgText.setText(resultText)
                val btnOk: ImageView = otgBinding.writePermissionsDialogOtgImage
                glide.load(2131231495)
                    .transition(crossFade)
                    .into(btnOk)
                btnOk.setOnClickListener {
                    permissionCallback()
                }
                R.string.confirm_folder_access_title
            }

            else -> {
                R.string.confirm_storage_access_title
            }
        }

        // The cancel listener is empty, so dismissing by back press or outside tap never calls
        // callback.
        val builder = dialogBuilder(activity)
            .setPositiveButton(R.string.ok) { _, _ ->
                permissionCallback()
            }
            .setOnCancelListener { }

        showDialog(activity, binding.root, builder, titleId) { dialogueView ->
            dialog = dialogueView
        }
    }
}
