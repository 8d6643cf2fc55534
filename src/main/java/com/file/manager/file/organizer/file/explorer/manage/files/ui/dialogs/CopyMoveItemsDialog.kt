/*
 * Shows a bottom sheet where the user picks the destination of a copy or move: internal storage,
 * external storage and, when synced, Google Drive and Dropbox. newInstance stores the copy flag in
 * the arguments, and onCreateView inflates the layout, checks it and wraps it in a binding.
 * onViewCreated then fills the title and storage subtitles from preferences and wires each row. A
 * tap passes a fixed destination tag to destinationListener and then dismisses the sheet. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.HomeComponentView
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.setImage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.storageIcon
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogCopyMoveItemsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.DropboxSyncStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import listener.ButtonClickListener
import app.binding.FooterBinding

class CopyMoveItemsDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses are valid only while the
     * view exists; touching it after the view is destroyed throws.
     */
    private var binding: DialogCopyMoveItemsBinding? = null
    /**
     * The caller assigns this before a row is tapped; when it is null, a tap only dismisses the
     * sheet.
     */
    var destinationListener: ButtonClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, with no
        // parent. Any missing row view throws a NullPointerException naming its resource.
        val contentView = layoutInflater
            .inflate(R.layout.dialog_copy_move_items, null, false)

        val dropBox =
            contentView.findViewById<HomeComponentView>(R.id.dropBox) ?: run {
                val missingId = contentView.resources.getResourceName(R.id.dropBox)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val externalStorage =
            contentView.findViewById<HomeComponentView>(R.id.externalStorage) ?: run {
                val missingId = contentView.resources.getResourceName(R.id.externalStorage)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val googleDrive =
            contentView.findViewById<HomeComponentView>(R.id.googleDrive) ?: run {
                val missingId = contentView.resources.getResourceName(R.id.googleDrive)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val internalStorage =
            contentView.findViewById<HomeComponentView>(R.id.internalStorage) ?: run {
                val missingId = contentView.resources.getResourceName(R.id.internalStorage)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val title =
            contentView.findViewById<MaterialTextView>(R.id.title) ?: run {
                val missingId = contentView.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        binding = DialogCopyMoveItemsBinding(
            contentView as LinearLayout,
            dropBox,
            externalStorage,
            googleDrive,
            internalStorage,
            title
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment object
        // itself may still live on.
        binding = null
    }

    /**
     * The cast throws if a non-String is passed; the click handlers below only pass the
     * destination tags. The listener is called before dismissal, and dismiss runs only while the
     * fragment is alive.
     */
    fun onButtonActionPerformed(path: Any?) {
        destinationListener?.onButtonClicked(path as String)
        runIfAlive { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val ctx = root.context
            // Without arguments, or without this key, the flag is false and the sheet is titled as
            // a move. The key must match the one written in newInstance.
            val isCopyOperation = arguments?.getBoolean("is_copy_operation") ?: false
            val text = if (isCopyOperation) {
                R.string.copyTo
            } else {
                R.string.move_to
            }
            title.text = getString(text)
            // The default text is shown when the preference key is absent, e.g. "24.4/64 GB" for
            // internal storage before any measured value has been stored.
            internalStorage.setSubTitle(
                preferences(ctx).sharedPreferences.getString(
                    "internal_storage_space",
                    "24.4/64 GB"
                )!!
            )

            externalStorage.setImage(ctx.storageIcon())
            externalStorage.setSubTitle(
                preferences(ctx).sharedPreferences.getString(
                    "sd_card_storage_space",
                    "7.7/16 GB"
                )!!
            )

            // The Drive row is hidden only when the stored sync state equals the not-synced string
            // exactly. For any other value, its toString() becomes the row's subtitle.
            val isSyncEnabled = preferences(ctx).syncState != getString(R.string.not_sync)

            if (!isSyncEnabled) {
                googleDrive.hide()
            } else {
                googleDrive.setSubTitle(preferences(ctx).syncState.toString())
            }

            val isDropBoxNotSynced = DropboxSyncStatus.text == getString(R.string.not_sync)
            val dropBoxSyncStatus = DropboxSyncStatus.text

            // The null test is needed because a null status does not equal the not-synced string.
            // Either case hides the Dropbox row; otherwise the status text becomes its subtitle.
            if (isDropBoxNotSynced || dropBoxSyncStatus == null) {
                dropBox.hide()
            } else {
                dropBox.setSubTitle(dropBoxSyncStatus)
            }

            // Each row passes its own fixed tag, and these four strings are the only values
            // destinationListener receives from this sheet.
            internalStorage.setOnClickListener {
                onButtonActionPerformed("INTERNAL_STORAGE")
            }

            externalStorage.setOnClickListener {
                onButtonActionPerformed("EXTERNAL_STORAGE")
            }

            googleDrive.setOnClickListener {
                onButtonActionPerformed("GOOGLE_DRIVE")
            }

            dropBox.setOnClickListener {
                onButtonActionPerformed("DROP_BOX")
            }
        }
    }

    companion object {
        const val defaultFlag = 0

        /** The destination sheet of a copy ([isCopy]) or a move. */
        fun newInstance(isCopy: Boolean): CopyMoveItemsDialog = CopyMoveItemsDialog().apply {
            arguments = bundleOf("is_copy_operation" to isCopy)
        }

        /** [newInstance] under the name some screens call. */
        fun createCopyMove(isCopy: Boolean): CopyMoveItemsDialog = newInstance(isCopy)
    }
}
