/*
 * Binds dialog_decompress so the progress dialog can update its texts, bar and cancel button
 * without repeated lookups. bind finds seven children once. Four of them are stored under names
 * that differ from their ids: txtFileName as nameView, txtFilePath as pathView, txtFileSize as
 * sizeView and txtTime as timeView. Either inflate overload ends in bind, so a layout missing any
 * of these ids fails at inflation rather than on first use.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the compress / extract progress dialog (DeCompressDialog): the heading ("Compressing",
 * "Extracting"; also reached as titleView), the progress bar, the current file's name, path and
 * size, the time and the cancel button.
 */
class DialogDecompressBinding(
    private val rootView: LinearLayout,
    val txtExtracting: MaterialTextView,
    val progressBar: LinearProgressIndicator,
    val nameView: MaterialTextView,
    val pathView: MaterialTextView,
    val sizeView: MaterialTextView,
    val timeView: MaterialTextView,
    val btnCancel: MaterialButton
) : ViewBinding {

    /** The heading, under the name the text updater uses. */
    val titleView: MaterialTextView get() = txtExtracting

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogDecompressBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDecompressBinding {
            // attachToRoot is always false here so the inflater returns the layout's root, which
            // bind casts to LinearLayout. With true it would return parent instead.
            val root = inflater.inflate(R.layout.dialog_decompress, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DialogDecompressBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments line up with constructor parameters by position, and each find result
            // takes its type from its parameter. For example, the second argument is read as a
            // LinearProgressIndicator, so a view of another type at progressBar throws
            // ClassCastException here.
            return DialogDecompressBinding(
                rootView as LinearLayout,
                find(R.id.txtExtracting),
                find(R.id.progressBar),
                find(R.id.txtFileName),
                find(R.id.txtFilePath),
                find(R.id.txtFileSize),
                find(R.id.txtTime),
                find(R.id.btnCancel)
            )
        }
    }
}
