/*
 * Runs one of several UI and storage jobs, chosen by an integer type code. The constructor stores
 * the code and two untyped slots, target and argument, and run casts them to whatever the chosen
 * branch expects, so callers must pair them correctly. The save branches share state through the
 * FileSaveHelper's saveResultLiveData: SAVE_FILE posts the new URI or null, and CLEAR_FILE_HELPER
 * later reads it to finish the pending row. The audio branch re-posts the activity's runnable
 * every 200 ms while playback is active. The trash branches insert entities, set an OK result and
 * close their viewer.
 */
package app.worker

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.FileSaveHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudiosFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main.MainFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.statusBarHeight
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.evtavo.office.pg.control.PGControl
import com.evtavo.office.ss.control.SSControl
import com.bumptech.glide.d_2

import app.binding.FragmentMainBinding
import app.model2.MediaFileItem
import app.playback.service.MusicUtils

/**
 * The three constructor values are the only state, so the same instance can run many times; a
 * target or argument of the wrong type for the chosen code fails with ClassCastException inside
 * run.
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    companion object {
        const val SAVE_FILE                       = 0
        const val CLEAR_FILE_HELPER               = 1
        const val SHOW_TOAST                      = 2
        const val SHOW_SNACKBAR                   = 3
        const val UPDATE_AUDIO_PROGRESS           = 4
        const val DOC_TRASH_INSERTED              = 6
        const val PDF_TRASH_INSERTED              = 7
        const val UPDATE_CONTROLLER_PADDING       = 8
        const val AUDIOS_FRAGMENT_LOAD            = 9
        const val MAIN_FRAGMENT_VIEW_PAGER_INIT   = 10
        const val PG_CONTROL_DISPOSE_DRAWING      = 20
        const val PG_CONTROL_DISPOSE_DRAWN        = 21
        const val SS_CONTROL_DISPOSE              = 22
    }

    override fun run() {
        when (type) {
            SAVE_FILE -> {
                val helper         = target   as FileSaveHelper
                val fileNameToSave = argument as String
                var cursor: Cursor? = null

                try {
                    val contentValues = ContentValues()
                    val collectionUri = FileSaveHelper.buildCollectionUri(contentValues)
                    // The content values filled by buildCollectionUri are passed on, so the row is
                    // inserted as pending where the platform supports it.
                    val newUri = helper.createFileUri(fileNameToSave, contentValues, collectionUri)

                    val projection = arrayOf(MediaStore.MediaColumns.DATA)
                    // A null cursor makes the !! below throw. That, a missing DATA column, or a
                    // failed insert all end in the catch, which posts null.
                    cursor = helper.contentResolver.query(newUri, projection, null, null, null)
                    val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                    cursor.moveToFirst()
                    val filePath = cursor.getString(columnIndex)
                    helper.saveResultLiveData.postValue(newUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failure is posted as a null URI.
                    helper.saveResultLiveData.postValue(null)
                } finally {
                    // Closing in finally covers both the success and failure paths, and the safe
                    // call skips the close when the query never returned a cursor.
                    cursor?.close()
                }
            }
            // Must run only after SAVE_FILE's posted URI has reached the LiveData: postValue
            // delivers on the main thread later, so an earlier read still sees the previous
            // result.
            CLEAR_FILE_HELPER -> {
                val helper          = target   as FileSaveHelper
                val contentResolver = argument as ContentResolver
                // Nothing posted yet, or a failure, means no pending row, so nothing is updated.
                val savedUri = helper.saveResultLiveData.value

                if (savedUri != null) {
                    // The update writes only IS_PENDING = 0, which marks the pending row finished.
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    // IS_PENDING is a platform column from API 29; the selection is null because
                    // the URI alone identifies the row.
                    contentResolver.update(savedUri, contentValues, null, null)
                }
            }
            SHOW_TOAST -> {
                val context = target   as FragmentActivity
                val message = argument as String
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            SHOW_SNACKBAR -> {
                val view    = target   as View
                val message = argument as String

                var parentView: View? = view
                var parentLayout: ViewGroup? = null

                // Walk up the hierarchy to find a parent that can host the snackbar.
                do {
                    if (parentView is CoordinatorLayout) {
                        parentLayout = parentView
                        break
                    }
                    // A FrameLayout that is not the content root is only remembered, and the walk
                    // goes on, so the highest such frame wins. For example, a view in frame A
                    // inside content frame B picks B, while frame A under a non-frame root picks
                    // A.
                    if (parentView is FrameLayout) {
                        if (parentView.id == android.R.id.content) {
                            parentLayout = parentView
                            break
                        }
                        parentLayout = parentView
                    }
                    // The walk ends when a parent is not a View, as with the view root above the
                    // decor view.
                    parentView = if (parentView != null) parentView.parent as? View else null
                } while (parentView != null)

                // Reached only when no CoordinatorLayout or FrameLayout lies on the path,
                // including the starting view itself.
                if (parentLayout == null) {
                    throw IllegalArgumentException(
                        "No suitable parent found from the given view. Please provide a valid view."
                    )
                }

                // The snackbar is shown on the found host with the short duration (-1).
                Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT).show()
            }
            UPDATE_AUDIO_PROGRESS -> {
                val activity    = target   as AudioPlayerActivity
                val mediaPlayer = argument as MediaPlayer

                // While isPlaying is true, each run updates the time text and seekbar and then
                // re-posts activity.runnable after 200 ms. Once it is false nothing is re-posted,
                // so updates stop until something posts again.
                if (activity.viewModel.isPlaying.value) {
                    // Exceptions from the view casts or the player are swallowed, so one failed
                    // update does not stop the 200 ms rescheduling.
                    try {
                        val binding = activity.binding
                        (binding.currentTime as MaterialTextView).text =
                            MusicUtils.formatDuration(mediaPlayer.currentPosition.toLong())
                        (binding.progressSeekbar as AppCompatSeekBar).progress = mediaPlayer.currentPosition
                    } catch (_: Exception) {
                    }
                    activity.handler.postDelayed(activity.runnable, 200L)
                }
            }
            DOC_TRASH_INSERTED -> {
                val activity = target   as DocViewerActivity
                @Suppress("UNCHECKED_CAST")
                val result   = argument as List<TrashEntity>
                // The list is copied into a new ArrayList before insertion. The -1 below is
                // Activity.RESULT_OK, returned with an empty Intent before the viewer closes.
                activity.trashViewModel.insertEntities(ArrayList(result))
                activity.setResult(-1, Intent())
                activity.finish()
            }
            PDF_TRASH_INSERTED -> {
                val activity = target   as PDFViewerActivity
                @Suppress("UNCHECKED_CAST")
                val result   = argument as List<TrashEntity>
                // Same sequence as DOC_TRASH_INSERTED, for the PDF viewer.
                activity.trashViewModel.insertEntities(ArrayList(result))
                activity.setResult(-1, Intent())
                activity.finish()
            }
            UPDATE_CONTROLLER_PADDING -> {
                val topController       = target   as ViewGroup.MarginLayoutParams
                val videoPlayerActivity = argument as VideoPlayerActivity
                // Only the params object's top margin changes, to the status bar height; this
                // branch requests no layout pass itself.
                topController.topMargin = videoPlayerActivity.statusBarHeight()
            }
            AUDIOS_FRAGMENT_LOAD -> {
                val fragment   = target   as AudiosFragment
                @Suppress("UNCHECKED_CAST")
                val filterList = argument as List<MediaFileItem>
                // Submitting null first empties the adapter before the filtered list arrives;
                // toMutableList hands the adapter its own list instance.
                fragment.storageAdapter.submitList(null)
                fragment.storageAdapter.submitList(filterList.toMutableList())
                d_2.e(fragment.binding.noItemFound.root, filterList.isEmpty())
                // displayedAudios gets a separate copy, so later changes to the list behind
                // filterList do not reach it.
                fragment.displayedAudios = ArrayList(filterList)
            }
            MAIN_FRAGMENT_VIEW_PAGER_INIT -> {
                val binding  = target   as FragmentMainBinding
                val fragment = argument as MainFragment
                binding.viewPager.apply {
                    // Keeps up to three pages on each side of the current page alive. currentItem
                    // is set after the adapter so the stored page index applies to that adapter's
                    // pages.
                    offscreenPageLimit = 3
                    adapter = fragment.pagerAdapter
                    currentItem = fragment.currentPage
                }
            }
            PG_CONTROL_DISPOSE_DRAWING -> {
                val pgControl     = target   as PGControl
                val clearCallback = argument as PGControl
                // Both slots are cast before the call, so the argument must be a PGControl as
                // well.
                PGControl.b(pgControl, clearCallback)
            }
            PG_CONTROL_DISPOSE_DRAWN -> {
                // Unlike the branch above, the argument is passed on without a cast.
                PGControl.a(
                    target as PGControl,
                    argument
                )
            }
            else -> {
                // Reached for SS_CONTROL_DISPOSE and for every code not matched above, so an
                // unlisted code such as 5 also casts target to SSControl.
                SSControl.e(
                    target as SSControl,
                    argument
                )
            }
        }
    }
}
