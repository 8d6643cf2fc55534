/*
 * Extracts an archive from srcPath into desPath and shows its progress in a DeCompressDialog.
 * onStart holds a partial wake lock and shows the dialog. doInBackground runs
 * Archive.extractArchive with an ExtractCallbackImpl that shares the cancelled flag. On a nonzero
 * result, handleMessage posts a DecompressTaskRunnable that routes the failure to onError.
 * onResult and onError release the wake lock and notify the callback, and the failed flag stops a
 * success report after an error.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.content.Context
import android.os.PowerManager
import androidx.fragment.app.FragmentActivity
import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.DecompressResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPreBack
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPreUpdate
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog
import com.mg.zeearchiver.Archive
import com.mg.zeearchiver.impls.ExtractCallbackImpl
import listeners.ExtractionUpdateListener
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DecompressFileTask(
        context: FragmentActivity, srcPath: String, desPath: String, callback: DecompressResultCallback?
) : CoroutineAsyncTask<Any?, Any?, Any?>() {
    val context: FragmentActivity = context
    /** The activity, under the name the password dialog's listeners and pre-step use. */
    val context3: FragmentActivity get() = context
    val srcPath = srcPath
    private val desPath: String = desPath
    private val callback: TaskCallback? = callback
    var failed = false
    var completed: Long = 0
    var total: Long = 0
    override suspend fun doInBackground(s: Any?): Any? {
        // The input is only cast; the paths come from srcPath and desPath.
        s as String
        val archive = Archive()
        context.onPreBack {
            mProgressDialog?.setStatus(srcPath)
        }
        extractCallback = ExtractCallbackImpl(
                context, ExtractionUpdateListener(this), cancelled
        )

        val result = archive.extractArchive(srcPath, desPath, extractCallback)
        // A nonzero result sends "-E", which ends in onError through the runnable. failed is set
        // so that onResult does not report success, and desPath is returned in both cases.
        if (result != 0) {
            handleMessage(mutableListOf("-E", "Extract Archive Error:$result"))
            failed = true
        } else failed = false
        return desPath
    }

    override fun onError(exception: Throwable) {
        // Kind 0 flags cancellation and shows the dialog's action button on the UI thread.
        context.runOnUiThread(DecompressTaskRunnable(this, 0))

        // Both onError and onResult can run after a failure, so the lock is released only while it
        // is still held.
        if (mWakeLock?.isHeld == true) {
            mWakeLock?.release()
        }
        callback?.onError(exception)
    }

    override fun onResult(result: Any?) {
        result as String
        context.onPreUpdate {
            mProgressDialog?.showBaseActionButton()
        }
        if (!failed){
            callback?.onResult(result)
        }
        if (mWakeLock?.isHeld == true) {
            mWakeLock?.release()
        }
    }

    override fun onStart() {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "ExtractionActivity.TAG" + UUID.randomUUID()
        )
        mWakeLock?.acquire()
        // onCancelCallback is set through the class, so the cancel action reaches the task that
        // started last.
        DeCompressDialog.onCancelCallback = {
            cancelled.set(true)
        }
        DeCompressDialog.extractingText = "Extracting"
        mProgressDialog = DeCompressDialog()
        context.onPreUpdate {
            mProgressDialog?.show(context.supportFragmentManager, null)
        }

        callback?.onStart()
    }

    // "-E" reports a failed extraction, "-P" carries progress, a single entry is the current file name
    fun handleMessage(result: Any?) {
        // A null message is dropped; any other message first goes to callback.onProgress.
        val result = result as List<String>?
        if (result != null) {
            callback?.onProgress(result)
            if (result.size == 1) {
                mProgressDialog?.setStatus(result[0])
            } else if (result.size == 2) {
                if (result[0].equals("-E", true)) {
                    context.runOnUiThread(DecompressTaskRunnable(this, 1))
                } else if (result[0].equals("-P", true)) {
                    // A zero total becomes 1, so completed 30 and total 120 give 25, which sends
                    // setProgress(2500) and "25%".
                    if (total == 0L) total = 1
                    val progress = (completed * 100 / total).toInt()
                    if (progress != Int.MAX_VALUE) {
                        mProgressDialog?.setProgress(progress * 100)
                        mProgressDialog?.setPercentage("$progress%")
                    }
                }
            }
        }
    }

    var extractCallback: ExtractCallbackImpl? = null

    /**
     * Whether the password dialog's field hides what is typed.
     */
    var active = true
    var mProgressDialog: DeCompressDialog? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Set from the dialog's cancel action or by DecompressTaskRunnable, and read by the extract
     * callback.
     */
    val cancelled = AtomicBoolean(
            false
    )
    private var extracting = true
}
