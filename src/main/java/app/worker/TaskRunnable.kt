package app.worker

import android.app.job.JobParameters
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.SQLException
import android.media.MediaPlayer
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.z_2

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.FileSaveHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudiosFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main.MainFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.statusBarHeight
import com.github.barteksc.pdfviewer.exception.PageRenderingException
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.dc1
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.x0_2
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.DataCollectionDefaultChange
import com.evtavo.office.pg.control.PGControl
import com.evtavo.office.ss.control.SSControl
import com.bumptech.glide.d_2

import app.binding.RecyclerScreenBinding
import app.binding.FragmentMainBinding

import ec.o_2

import fh.b1_2

import g0.q_2

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import mf.l_2
import mf.m_2
import mf.n_2

/**
 * One Runnable for many deferred jobs: type picks the branch, and target and argument are cast to
 * the types that branch expects, so a mismatch throws ClassCastException.
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    companion object {
        /**
         * Type codes must stay unique; any value not listed falls through to the SSControl branch.
         */
        const val SAVE_FILE                       = 0
        const val CLEAR_FILE_HELPER               = 1
        const val SHOW_TOAST                      = 2
        const val SHOW_SNACKBAR                   = 3
        const val UPDATE_AUDIO_PROGRESS           = 4
        const val SETUP_WORD_SCROLL               = 5
        const val DOC_TRASH_INSERTED              = 6
        const val PDF_TRASH_INSERTED              = 7
        const val UPDATE_CONTROLLER_PADDING       = 8
        const val AUDIOS_FRAGMENT_LOAD            = 9
        const val MAIN_FRAGMENT_VIEW_PAGER_INIT   = 10
        const val PDF_ON_PAGES_RENDERED           = 11
        const val PDF_ON_ERROR                    = 12
        const val GMS_JOB_SERVICE_END             = 13
        const val TASK_PROVIDE_IF_START           = 14
        const val TASK_PROVIDE_START              = 15
        const val DATA_COLLECTION_DEFAULT_CHANGE  = 16
        const val THREAD_EXECUTOR_EXECUTE         = 17
        const val THREAD_EXECUTOR_SUBMIT          = 18
        const val TRANSPORT_CONTEXT_ENFORCE       = 19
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
                    // The content values filled by buildCollectionUri are passed on, so the same
                    // map can later be cleared and reused to update this row.
                    val newUri = helper.createFileUri(fileNameToSave, contentValues, collectionUri)

                    val projection = arrayOf(MediaStore.MediaColumns.DATA)
                    cursor = helper.contentResolver.query(newUri, projection, null, null, null)
                    // A null cursor or a missing DATA column throws here and is reported through
                    // the catch branch, not to the caller.
                    val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                    // The moveToFirst result is not checked; an empty cursor makes getString
                    // throw, which also ends in the failure result.
                    cursor.moveToFirst()
                    val filePath = cursor.getString(columnIndex)
                    helper.saveResult.k(
                        FileListHolder(
                            contentValues,
                            newUri,
                            filePath,
                            null,
                            true
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    val error = e.message
                    // Failure is posted as a holder with no values, URI or path, the error
                    // message, and a false success flag; the message may be null.
                    helper.saveResult.k(
                        FileListHolder(
                            null,
                            null,
                            null,
                            error,
                            false
                        )
                    )
                } finally {
                    // Runs on success and failure, and is skipped when the query never returned a
                    // cursor.
                    cursor?.close()
                }
            }
            CLEAR_FILE_HELPER -> {
                val helper          = target   as FileSaveHelper
                val contentResolver = argument as ContentResolver
                // Nothing is posted yet means no pending row, so nothing is updated.
                val fileListHolder = helper.saveResult.d() as FileListHolder?

                if (fileListHolder != null) {
                    // Assumes a posted holder carries values and a URI; a failure holder has
                    // neither and would throw here.
                    fileListHolder.contentValues!!.clear()
                    // Clearing first means the update writes only IS_PENDING = 0, which marks the
                    // pending row finished.
                    fileListHolder.contentValues!!.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(fileListHolder.uri!!, fileListHolder.contentValues, null, null)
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
                    // A FrameLayout is remembered as a fallback, but the walk continues upward
                    // hoping to reach a CoordinatorLayout or the content root.
                    if (parentView is FrameLayout) {
                        // The window content frame is the highest useful host, so the search stops
                        // there.
                        if (parentView.id == android.R.id.content) {
                            parentLayout = parentView
                            break
                        }
                        parentLayout = parentView
                    }
                    parentView = if (parentView != null) parentView.parent as? View else null
                } while (parentView != null)

                // Reached only when no CoordinatorLayout or FrameLayout exists anywhere above the
                // view.
                if (parentLayout == null) {
                    throw IllegalArgumentException(
                        "No suitable parent found from the given view. Please provide a valid view."
                    )
                }

                val _context     = parentLayout.context
                val _inflater    = LayoutInflater.from(_context)
                val _styledAttrs = _context.obtainStyledAttributes(l_2.B)
                val _bgColor     = _styledAttrs.getResourceId(0, -1)
                val _textColor   = _styledAttrs.getResourceId(1, -1)
                // The alternative layout is used only when both styled attributes resolve; -1
                // marks a missing attribute.
                val _backport    = _bgColor != -1 && _textColor != -1

                // Styled attributes must be recycled once read; reading them after this is
                // invalid.
                _styledAttrs.recycle()

                val _layoutRes = if (_backport) {
                    R.layout.mtrl_layout_snackbar_include
                } else {
                    R.layout.design_layout_snackbar_include
                }
                val snackbarLayout = _inflater.inflate(
                    _layoutRes,
                    parentLayout,
                    false
                ) as SnackbarContentLayout
                val _view = l_2(_context, parentLayout, snackbarLayout, snackbarLayout)

                (_view.i.getChildAt(0) as SnackbarContentLayout).messageView.text = message
                // Duration is fixed to -1 before it is read, so the -2 check below always passes.
                _view.k = -1

                val _duration = _view.k

                var _durationMillis = -2
                if (_duration != -2) {
                    // On Q and above the duration goes through q_2.b; earlier versions use it as
                    // is.
                    _durationMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        q_2.b(_view.A, _duration)
                    } else {
                        _duration
                    }
                }

                val _manager = n_2.b()
                val callback = _view.t
                // Both queue fields are read and changed under the manager lock so concurrent show
                // calls do not interleave.
                synchronized(_manager.a) {
                    // If this callback is already current, only its duration changes and its
                    // timeout is rescheduled.
                    if (_manager.c(callback)) {
                        _manager.c.b = _durationMillis
                        _manager.b.removeCallbacksAndMessages(_manager.c)
                        _manager.d(_manager.c)
                    } else {
                        val current = _manager.d
                        // An already queued entry for the same callback gets the new duration
                        // rather than a second entry.
                        if (current != null && callback != null && current.a.get() === callback) {
                            current.b = _durationMillis
                        } else {
                            _manager.d = m_2(_durationMillis, callback)
                        }
                        // The current entry is dropped and the next one started only when there is
                        // none or it cannot be dismissed with event 4.
                        if (_manager.c == null || !_manager.a(_manager.c, 4)) {
                            _manager.c = null
                            _manager.e()
                        }
                    }
                }
            }
            UPDATE_AUDIO_PROGRESS -> {
                val activity    = target   as AudioPlayerActivity
                val mediaPlayer = argument as MediaPlayer

                // Stopping playback stops the loop, because no further post is made.
                if (activity.viewModel.isPlaying.value) {
                    try {
                        val binding = activity.binding
                        (binding.currentTime as MaterialTextView).text =
                            b1_2.i(mediaPlayer.currentPosition.toLong())
                        (binding.seekBar as AppCompatSeekBar).progress = mediaPlayer.currentPosition
                    } catch (_: Exception) {
                    }
                    // Repeats every 200 ms while playing; the seek bar value is the raw player
                    // position in milliseconds.
                    activity.handler.postDelayed(activity.runnable, 200L)
                }
            }
            SETUP_WORD_SCROLL -> {
                val activity       = target   as DocViewerActivity
                val scrollViewWord = argument as RelativeLayout
                activity.wordScrollHandle?.setupLayout(
                    scrollViewWord,
                    z_2(activity, 2)
                )
            }
            DOC_TRASH_INSERTED -> {
                val activity = target   as DocViewerActivity
                val result   = argument as List<*>
                activity.trashViewModel.insertEntities(ArrayList(result))
                // -1 is Activity.RESULT_OK, telling the caller the file went to trash before the
                // viewer closes.
                activity.setResult(-1, Intent())
                activity.finish()
            }
            PDF_TRASH_INSERTED -> {
                val activity = target   as PDFViewerActivity
                val result   = argument as List<*>
                activity.trashViewModel.insertEntities(ArrayList(result))
                // -1 is Activity.RESULT_OK, as in the document viewer branch.
                activity.setResult(-1, Intent())
                activity.finish()
            }
            UPDATE_CONTROLLER_PADDING -> {
                val topController       = target   as y.d_2
                val videoPlayerActivity = argument as VideoPlayerActivity
                topController.topMargin = videoPlayerActivity.statusBarHeight()
            }
            AUDIOS_FRAGMENT_LOAD -> {
                val fragment   = target   as AudiosFragment
                val filterList = argument as List<*>
                // Submitting null first clears the old list, so the new list is rendered fresh
                // instead of diffed against it.
                fragment.storageAdapter.f(null)
                fragment.storageAdapter.f(filterList.toMutableList())
                // Shows the empty state only when the filtered list has no entries.
                d_2.e((fragment.binding as RecyclerScreenBinding).emptyState.root, filterList.isEmpty())
                fragment.audioList = ArrayList(filterList)
            }
            MAIN_FRAGMENT_VIEW_PAGER_INIT -> {
                val binding  = target   as FragmentMainBinding
                val fragment = argument as MainFragment
                binding.viewPager.apply {
                    // Keeps three pages on each side alive; the page count is not shown, so
                    // whether all stay loaded is unknown.
                    offscreenPageLimit = 3
                    Q0 = true
                    adapter = fragment.pagerAdapter
                    // Set after the adapter is attached; otherwise the restored page index would
                    // have no pages to apply to.
                    currentItem = fragment.currentPage
                }
            }
            PDF_ON_PAGES_RENDERED -> {
                com.github.barteksc.pdfviewer.b_2.a(
                    target   as com.github.barteksc.pdfviewer.b_2,
                    argument as yb.a_2
                )
            }
            PDF_ON_ERROR -> {
                val pdfView = target   as com.github.barteksc.pdfviewer.b_2
                val ex      = argument as PageRenderingException
                val callback    = pdfView.a.o0
                val page        = ex.a
                val cause       = ex.cause
                ab.c_2.t(callback.c)
                Log.e(
                    "PDFView: ",
                    "Cannot open page ${page}",
                    cause
                )
            }
            GMS_JOB_SERVICE_END -> {
                val jobService    = target   as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // false tells the scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false)
            }
            TASK_PROVIDE_IF_START -> {
                val taskHolder  = target   as xg.n_2
                val taskPayload = argument as th.c_2
                // Only a holder still holding the sentinel xg.n_2.d may be filled, so a second
                // provide throws.
                if (taskHolder.b !== xg.n_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                } else {
                    // Swap under the lock, then call the callback outside it to avoid holding the
                    // lock during user code.
                    val taskCallback = synchronized(taskHolder) {
                        val pending = taskHolder.a
                        taskHolder.a = null
                        taskHolder.b = taskPayload
                        pending
                    }
                    // The callback is taken from the holder without a null check.
                    taskCallback.f(taskPayload)
                }
            }
            TASK_PROVIDE_START -> {
                val startTask   = target   as xg.m_2
                val taskPayload = argument as th.c_2
                synchronized(startTask) {
                    // With no target list yet, the provider is queued; once one exists, it is
                    // resolved immediately and its value added.
                    if (startTask.b == null) {
                        startTask.a.add(taskPayload)
                    } else {
                        startTask.b.add(taskPayload.get())
                    }
                }
            }
            DATA_COLLECTION_DEFAULT_CHANGE -> {
                val firebaseApp  = argument as rh.a_2
                val isDataCollectionDefaultEnabled = (firebaseApp.a as DataCollectionDefaultChange).enabled
                // Locks on the class so the shared instance is read and updated atomically with
                // other users.
                synchronized(rg.b_2::class.java) {
                    val instance = rg.b_2.c
                    xd.e_2.l(instance)
                    val measurement = instance.a.a as e1_2
                    measurement.b(x0_2(measurement, isDataCollectionDefaultEnabled))
                }
            }
            THREAD_EXECUTOR_EXECUTE -> {
                val threadExecutor = target   as yg.a_2
                val task           = argument as Runnable
                // Priority and StrictMode policy apply to the current pool thread before the task
                // runs.
                android.os.Process.setThreadPriority(threadExecutor.c)
                threadExecutor.d?.let { StrictMode.setThreadPolicy(it) }
                task.run()
            }
            THREAD_EXECUTOR_SUBMIT -> {
                val task       = target   as Callable<*>
                val taskHolder = argument as dc1
                try {
                    val result = task.call()
                    (taskHolder.a as yg.g_2).i(result)
                } catch (e: Exception) {
                    (taskHolder.a as yg.g_2).j(e)
                }
            }
            TRANSPORT_CONTEXT_ENFORCE -> {
                val _transportImpl = target   as ih.c_2
                val latch          = argument as CountDownLatch
                try {
                    val transport = _transportImpl.g
                    // Only ec.m_2 transports are accepted; anything else throws
                    // IllegalArgumentException, which is not caught here and skips the countdown.
                    if (transport !is ec.m_2) {
                        throw IllegalArgumentException("Expected instance of TransportImpl.")
                    }
                    o_2.a().d.a(
                        transport.a.c(Priority.HIGHEST), 1
                    )
                } catch (e: SQLException) {
                }
                // Waiters on the latch are released only after this attempt; an uncaught exception
                // above leaves them blocked.
                latch.countDown()
            }
            PG_CONTROL_DISPOSE_DRAWING -> {
                val pgControl     = target   as PGControl
                val clearCallback = argument as PGControl
                PGControl.b(pgControl, clearCallback)
            }
            PG_CONTROL_DISPOSE_DRAWN -> {
                PGControl.a(
                    target as PGControl,
                    argument
                )
            }
            else -> {
                // Default branch: every other type code, including 22, comes here and must carry
                // an SSControl target.
                SSControl.e(
                    target as SSControl,
                    argument
                )
            }
        }
    }
}
