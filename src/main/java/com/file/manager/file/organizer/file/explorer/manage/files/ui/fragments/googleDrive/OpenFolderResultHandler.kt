/*
 * Puts a sorted folder listing on screen: it hides the progress bar, shows the empty view only for
 * an empty list, then stores and submits the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.view.View
import callbacks.ListCommitCallback
import com.google.api.services.drive.model.File
import app.binding.ExplorerMainBinding

class OpenFolderResultHandler(private val fragment: GoogleDriveFragment) :
    Function1<List<File>, Unit> {
    override fun invoke(p1: List<File>) = run {
        val explorerMainBinding = fragment.binding as ExplorerMainBinding
        explorerMainBinding.run {
            progressBar.visibility = View.GONE
            listHolder.emptyView.visibility = if (p1.isEmpty()) View.VISIBLE else View.GONE
        }
        // Copying into a new ArrayList gives the adapter a fresh list instance for this
        // submission.
        fragment.driveFiles = ArrayList(p1)
        fragment.adapter.submitList(fragment.driveFiles, ListCommitCallback(explorerMainBinding))
    }
}
