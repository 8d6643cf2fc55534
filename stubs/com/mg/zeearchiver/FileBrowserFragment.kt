// Stand-in for com.mg.zeearchiver.FileBrowserFragment of the ZeeArchiver library (not served): a
// folder chooser showing its current folder. Its buttons go up a level, ask for a new folder's
// name, and hand the current folder back to the caller through the fragment result
// "file_browser" (key "path"). Only the members the app calls.
package com.mg.zeearchiver

import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.File

class FileBrowserFragment : Fragment() {

    var currentDirectory: File = Environment.getExternalStorageDirectory()
        private set

    private var pathView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.getString("path")?.let { currentDirectory = File(it) }
        return TextView(inflater.context).also {
            pathView = it
            it.text = currentDirectory.absolutePath
        }
    }

    private fun show(directory: File) {
        currentDirectory = directory
        pathView?.text = directory.absolutePath
    }

    companion object {
        /** Up one folder. */
        @JvmStatic
        fun onFirstButtonClick(fragment: FileBrowserFragment, v: View?) {
            fragment.currentDirectory.parentFile?.let { fragment.show(it) }
        }

        /** Asks for the name of a new folder in the current one. */
        @JvmStatic
        fun onSecondButtonClick(fragment: FileBrowserFragment, v: View?) {
            val name = EditText(fragment.requireContext())
            AlertDialog.Builder(fragment.requireContext())
                .setTitle("New folder")
                .setView(name)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    onNewFolderDialogClick(name, fragment, dialog, which)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        /** Hands the current folder back and closes the browser. */
        @JvmStatic
        fun onThirdButtonClick(fragment: FileBrowserFragment, v: View?) {
            fragment.parentFragmentManager.setFragmentResult(
                "file_browser", bundleOf("path" to fragment.currentDirectory.absolutePath)
            )
            fragment.parentFragmentManager.popBackStack()
        }

        /** Creates the folder named in the field inside the current folder and opens it. */
        @JvmStatic
        fun onNewFolderDialogClick(name: EditText, fragment: FileBrowserFragment, dialog: DialogInterface?, which: Int) {
            val folderName = name.text.toString().trim()
            val folder = File(fragment.currentDirectory, folderName)
            if (folderName.isEmpty() || folderName.contains('/') || !(folder.isDirectory || folder.mkdir())) {
                Toast.makeText(fragment.context, "Cannot create folder", Toast.LENGTH_SHORT).show()
                return
            }
            dialog?.dismiss()
            fragment.show(folder)
        }
    }
}
