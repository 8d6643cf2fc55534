/*
 * Keeps the fragment's driveFiles whose names contain the typed text, ignoring case through
 * Locale.ROOT lowercasing, and submits them to the adapter; empty input matches every file.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.content.ContentValues.TAG
import android.util.Log
import java.util.Locale

internal class GoogleDriveSearchListener(
    private val fragment: GoogleDriveFragment
) : Function1<String, Unit> {
    override fun invoke(inputText: String) {
        Log.i(TAG, "viewCreated: $inputText")
        val filteredList = fragment.driveFiles.filter { file ->
            file.name.lowercase(Locale.ROOT).contains(inputText.lowercase(Locale.ROOT))
        }
        fragment.adapter.submitList(filteredList)
    }
}
