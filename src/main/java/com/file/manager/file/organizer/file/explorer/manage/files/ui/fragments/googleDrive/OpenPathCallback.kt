/*
 * Opens a local file path by picking a handler from its extension. Epub and .apk paths go to
 * openFile, videos and audio start the in-app players, archives are decompressed, and anything
 * else goes to openWith. Extension lists come from MediaConfig, and the checks run in a fixed
 * order, so the first matching branch wins.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.content.ContentValues.TAG
import android.content.Intent
import android.util.Log
import app.config.MediaConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

class OpenPathCallback(private val fragment: GoogleDriveFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        Log.i(TAG, "setupAdapter: path: $it")
        // Check the file type based on extension

        val isEpub = MediaConfig.epubExtensions().any { ext ->
                it.endsWith(ext, ignoreCase = true) }
        // Matching is case-insensitive, so song.MP3 counts as audio.
        val isVideo = MediaConfig.videoExtensions().any { ext ->
                it.endsWith(ext, ignoreCase = true) }
        val isAudio = MediaConfig.audioExtensions().any { ext ->

                it.endsWith(ext, ignoreCase = true) }

        val isArchive = MediaConfig.archiveExtensions().any { ext ->

                it.endsWith(ext, ignoreCase = true) }

        when {
            // Epub is tested first, so an extension present in several lists is handled as epub
            // before video, audio or archive.
            isEpub -> {
                fragment.mainActivity.openFile(it, true, 2)
            }

            isVideo -> {
                // The video player gets a one-item playlist: the shared view model's itemPaths is
                // replaced before the position is looked up in it.
                val localPaths = arrayListOf(it)
                fragment.diComponent.mediaViewModel().itemPaths = localPaths
                val intent = Intent(fragment.globalContext, VideoPlayerActivity::class.java)
                intent.putExtra("position", fragment.diComponent.mediaViewModel().indexOfPath(it))
                intent.putStringArrayListExtra("itemPaths", fragment.diComponent.mediaViewModel().itemPaths)
                fragment.startActivity(intent)
            }

            isAudio -> {
                val intent = Intent(fragment.globalContext, AudioPlayerActivity::class.java)
                // Audio paths are replaced by this single path, so position 0 is the file itself.
                fragment.appViewModel.setAudioPaths(arrayListOf(it))
                fragment.appViewModel.setCurrentPosition(0)
                fragment.startActivity(intent)
            }

            isArchive -> {
                fragment.deCompress(it)
            }

            // Unlike the lists above, this check is case-sensitive, so a name ending in .APK falls
            // through to openWith.
            it.endsWith(".apk", false) -> {
                fragment.mainActivity.openFile(it, false, 0)
            }

            else -> {
                // If the fragment has no activity, the safe call skips opening.
                fragment.activity?.openWith(it, true, 0)
            }
        }

    }
}
