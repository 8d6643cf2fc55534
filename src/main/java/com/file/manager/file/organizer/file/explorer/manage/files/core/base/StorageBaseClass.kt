/*
 * Fragment base for storage screens that opens a file path according to its type. openPath tests
 * the path's ending in a fixed order. Images go to the photo viewer by navigation, APKs to
 * openApk, and video and audio to the player activities. Archives go to a confirmed decompression,
 * and anything else goes to the PDF or document viewer or to another app. Decompression reports
 * back through DecompressResultCallback with mode 1, which refreshes this fragment and then calls
 * onDecompressed with the task's result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.content.Intent
import android.util.Log
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.config.MediaConfig
import app.dialogs2.LoadingDialogHelper
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressFileTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAudioModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openApk
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWithApp
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import java.io.File

abstract class StorageBaseClass<VB : ViewBinding> : BaseMenuFragment<VB>() {

    /**
     * Built lazily from globalContext on first access.
     */
    val loadingDialog by lazy { LoadingDialogHelper(globalContext) }

    /**
     * Hook called with the decompression result string after onRefresh; it does nothing unless a
     * subclass overrides it.
     */
    open fun onDecompressed(path: String) {}

    fun openPath(id: Int, path: String) {
        // Suffixes match ignoring case, so "Clip.MP4" counts as video. The when below takes the
        // first true branch, so a path on both the image and video lists opens as an image.
        val isImage = MediaConfig.imageExtensions().any { path.endsWith(it, true) }
        val isVideo = MediaConfig.videoExtensions().any { path.endsWith(it, true) }
        val isAudio = MediaConfig.audioExtensions().any { path.endsWith(it, true) }
        val isArchive = MediaConfig.archiveExtensions().any { path.endsWith(it, true) }
        when {
            isImage -> {
                mainActivity.getSharedModel().viewerImages.setItems(arrayListOf(path))

                // Only these two destinations navigate; from any other id the path is stored but
                // nothing opens.
                when (id) {
                    R.id.deviceStoragesFragment -> {
                        navigateTo(R.id.deviceStoragesFragment, R.id.photoViewerFragment)

                    }

                    /**
                     * navigate from the favourites tab
                     */
                    R.id.favoriteFragment -> {
                        navigateTo(R.id.favoriteFragment, R.id.photoViewerFragment)

                    }
                }
                Log.d("CurrentDestinationLogs","DownloadFragment:  "+findNavController().currentDestination?.id)

            }

            // Unlike the list checks, this test is case-sensitive, so "App.APK" is not caught here
            // and falls through to the later branches.
            path.endsWith(".apk") -> {
                openApk(mainActivity, path, false,0)

            }

            isVideo -> {
                val intent = Intent(globalContext, VideoPlayerActivity::class.java)
                intent.putStringArrayListExtra("itemPaths", arrayListOf(path))
                startActivity(intent)

            }

            isAudio -> {
                // Nothing opens if the fragment has no context or getAudioModel returns null for
                // the path.
                context?.let { ctx ->
                    getAudioModel(ctx, path)?.let {
                        appViewModel.setPlaylist(arrayListOf(it))
                        startActivity(Intent(globalContext, SimplePlayerActivity::class.java))

                    }
                }

            }

            isArchive -> {

                runIfAlive {
                    ConfirmationDialog.newInstance(
                        getString(R.string.decompressing),
                        getString(R.string.are_you_sure_to_decompress_this_file),
                        getString(R.string.yes)
                    ) {
                        // Decompression starts only when the user confirms; any other answer does
                        // nothing here.
                        if (it) {
                            // For "/sdcard/Download/a.tar.gz" the target is
                            // "/sdcard/Download/a.tar", since nameWithoutExtension drops only the
                            // last suffix.
                            runIfAlive {

                                // extract next to the archive, into a folder named after it
                                DecompressFileTask(
                                    requireActivity(),
                                    path,
                                    File(
                                        File(path).parent,
                                        File(path).nameWithoutExtension
                                    ).absolutePath,
                                    DecompressResultCallback(this@StorageBaseClass, 1)
                                ).execute(path)

                            }

                        }

                    }.show(childFragmentManager, "")

                }

            }

            else -> {

                // Lowercasing the text after the last dot lets "Report.PDF" reach the PDF viewer.
                when (File(path).extension.lowercase()) {
                    "pdf" -> {
                        val intent = Intent(context, PDFViewerActivity::class.java)
                        intent.putExtra("path", path)
                        startActivityForResult(intent, 90)

                    }

                    "xls", "xlsx", "doc", "docx", "ppt", "pptx", "txt", "xml" -> {
                        val intent = Intent(context, DocViewerActivity::class.java)
                        intent.putExtra("path", path)
                        startActivityForResult(intent, 90)
                    }

                    else -> activity?.openWithApp(path, true, 0)
                }

            }

        }


    }

}
