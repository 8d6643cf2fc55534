/*
 * Shows a details dialog for one file or folder item. onCreate closes it when there is no item,
 * and onCreateView fills in the name and path. For a folder it puts the folder id in the date row;
 * for a document item it shows the formatted size and last-modified time. onStart then sizes the
 * window and clears its background. Items that are neither folders nor documents show only their
 * name and path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ItemViewBinding
import app.consent.DateGroups
import app.model.DocumentItem
import app.model.FileItem
import app.model.FolderItem
import app.playback.setWidthPercent
import app.ui.listeners.DispatchClickListener
import java.text.DateFormat

class DropboxDetailsDialog(val item: FileItem?) : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBinding

    /**
     * The constructor the system calls when it re-creates a shown dialog (a rotation); that copy
     * has no item, so it shows nothing and closes at once (onCreate).
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (item == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, which happens only
        // after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ItemViewBinding.inflate(getLayoutInflater())
        (binding.close as MaterialButton).setOnClickListener(DispatchClickListener(15, this))
        val b = binding
        val v = b.title as MaterialTextView
        // A copy without an item returns no view; onCreate has already asked for it to be
        // dismissed.
        val item = this.item ?: return null
        v.setText(item.name())

        val v2 = b.filePath as MaterialTextView
        val itemPath = item.path()
        v2.setText(itemPath)

        val isDir = item is FolderItem

        if (isDir) {
            // Folders have no size, so the size row is hidden and the id is shown instead
            d_2.b(b.lblFileSize as MaterialTextView)
            d_2.b(b.fileSize as MaterialTextView)
            (b.lblLastDateModified as MaterialTextView).setText("ID")
            val durationLabel = b.lastModifiedDate as MaterialTextView
            // isDir is true only for FolderItem, so this cast always holds here.
            val idValue = (item as FolderItem).id
            durationLabel.setText(idValue)
        } else if (item is DocumentItem) {
            (b.fileSize as MaterialTextView).setText(DateGroups.formatSize(item.size))
            (b.lastModifiedDate as MaterialTextView).setText(
                DateFormat.getDateTimeInstance().format(item.lastModified)
            )
        }

        val rootView = binding.root as LinearLayout
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setWidthPercent(80)
            var window = dialog.getWindow()
            if (window != null) {
                // A colour of 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }
    companion object {
        const val DEFAULT_CODE = 0

    }
}
