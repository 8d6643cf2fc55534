/*
 * Compresses a list of files into one archive and shows its progress in a DeCompressDialog.
 * onStart creates and shows the dialog. doInBackground then calls Archive.createArchive and passes
 * this object as its UpdateCallback. While that call blocks, the archiver calls the UpdateCallback
 * methods, which store counters and send short string lists to handleMessage. handleMessage
 * updates the dialog and forwards every message to the caller's callback. onResult or onError then
 * sets the dialog's final state. The dialog's cancel action sets the shared cancelled flag, which
 * checkBreak and openCheckBreak report back to the archiver.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import androidx.fragment.app.FragmentActivity
import tasks.TaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.CompressCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPostBack
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPreBack
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPreUpdate
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog
import com.mg.zeearchiver.Archive
import com.mg.zeearchiver.UpdateCallback
import com.mg.zeearchiver.utils.compression.CInfo
import java.util.concurrent.atomic.AtomicBoolean

class CompressFileTask(
    context: MainActivity, info: CInfo, callback: CompressCallback?
) : CoroutineAsyncTask<Any?, Any?, Any?>(), UpdateCallback {
    val context: FragmentActivity = context
    /** The activity, under the name the pre-step and the finishing runnable use. */
    val context2: FragmentActivity get() = context
    private val info: CInfo = info
    val callback: TaskCallback? = callback
    var archiveName = ""
    /**
     * total and completed are set only through setTotal and setCompleted; handleMessage turns them
     * into a percentage.
     */
    private var total: Long = 0
    private var completed: Long = 0
    override fun startArchive(name: String?, isUpdate: Boolean): Long {
        return 0
    }

    // -2147467260 is E_ABORT, reported to the archiver once the user cancelled
    override fun checkBreak(): Long {
        return if (cancelled.get()) -2147467260L else 0L
    }

    /**
     * Resets completed so that a new total starts from zero progress.
     */
    override fun setTotal(total: Long): Long {
        this.total = total
        completed = 0
        return 0
    }

    /**
     * Each call sends a "-P" message, so the percentage is worked out again from the stored
     * completed and total every time the archiver reports.
     */
    override fun setCompleted(completeValue: Long): Long {
        completed = completeValue
        val message = ArrayList<String>()
        message.add("-P")
        message.add("")
        handleMessage(message)
        return 0
    }

    /**
     * handleMessage ignores "-R" apart from passing it on to callback.onProgress.
     */
    override fun setRatioInfo(inSize: Long, outSize: Long): Long {
        val message = ArrayList<String>()
        message.add("-R")
        message.add("")
        handleMessage(message)
        return 0
    }

    /**
     * A non-null name becomes a one-entry message that is shown as the dialog status. A null name
     * takes the same path as a finished archive and shows the success toast.
     */
    override fun getStream(name: String?, isDir: Boolean): Long {
        if (name != null) {
            val message = mutableListOf<String>()
            message.add(name)
            handleMessage(message)
        } else
            handleMessage(null)


        return 0
    }

    /**
     * Shows the result over totalFiles, which setNumFiles and scanProgress both overwrite with the
     * latest value they receive.
     */
    override fun setOperationResult(operationResult: Long): Long {
        dialog?.setFileCount("$operationResult/$totalFiles)")
        return 0
    }

    private var totalFiles: Long = 0
    override fun setNumFiles(numFiles: Long): Long {
        totalFiles = numFiles
        return 0
    }

    override fun addErrorMessage(message: String?) {}
    override fun openCheckBreak(): Long {
        return if (cancelled.get()) -2147467260L else 0L
    }

    override fun openSetCompleted(files: Long, bytes: Long): Long {
        return 0
    }

    override fun scanProgress(folders: Long, files: Long, path: String?): Long {
        totalFiles = files
        return 0
    }

    var dialog: DeCompressDialog? = null
    override suspend fun doInBackground(input: Any?): Any? {
        // The input is only cast; the file list and settings come from info.
        input as List<String>
        archiveName = info.ArchiveName
        // The status shows the archive name until getStream sends the first file name.
        context.onPreBack {
            dialog?.setStatus(archiveName)
        }
        val archive = Archive()
        // Blocks until the archive is written or aborted; a nonzero result is reported as an "-E"
        // message and then thrown.
        val result = archive.createArchive(
            info.ArchiveName,
            info.files,
            info.files.size,
            info.Level,
            info.Dictionary,
            info.Order,
            info.OrderMode,
            info.SolidIsSpecified,
            info.SolidBlockSize,
            info.Method,
            info.EncryptionMethod,
            info.FormatIndex,
            info.EncryptHeaders,
            info.EncryptHeadersIsAllowed,
            info.Password,
            info.MultiThreadIsAllowed,
            this
        )
        if (result != 0) {
            handleMessage(mutableListOf("-E", "Error:code $result"))
            throw Exception("Error:code $result")
        } else handleMessage(null)
        return archiveName
    }

    override fun onError(exception: Throwable) {
        context.runOnUiThread {
            dialog?.setTitle("Unable to compress files")
            dialog?.handleDocumentCreationFailure()
            dialog?.showBaseActionButton()
        }
        callback?.onError(exception)
    }

    override fun onResult(result: Any?) {
        result as String
        context.runOnUiThread {
            dialog?.setTitle("Complete")
            dialog?.showBaseActionButton()
        }
        cancelAuto()
        context.onPostBack(archiveName) {
            callback?.onResult(result)
        }
    }

    override fun onStart() {
        // onCancelCallback is assigned through the dialog class, so the cancel action reaches
        // whichever task ran onStart last.
        DeCompressDialog.onCancelCallback = {
            cancelled.set(true)
        }
        DeCompressDialog.extractingText = "Compressing"
        dialog = DeCompressDialog()
        context.onPreUpdate {
            dialog?.show(context.supportFragmentManager, null)
        }
        callback?.onStart()
    }

    // null means the archive was written, "-P" carries progress, a single entry is the current file name
    fun handleMessage(result: Any?) {
        val result = result as List<String>?
        if (result == null)
            showToast(0, context, "Compress successfully")
        else if (result.size == 1) {
            dialog?.setStatus(result[0])
        } else if (result.size == 2) {
            if (result[0].equals("-R", true)) {
            } else if (result[0].equals("-P", true)) {
                // A zero total becomes 1 so that the division cannot fail; the percentage is then
                // completed times 100.
                if (total == 0L) {
                    total = 1
                }
                // For example, completed 50 and total 200 give 25, so setProgress receives 2500
                // and the label reads "25%".
                val progress = (completed * 100 / total).toInt()
                if (progress != Int.MAX_VALUE) {
                    dialog?.setProgress(progress * 100)
                    dialog?.setPercentage("$progress%")
                }
            } else if (result[0].equals("-E", true)) {
            }
        }
        // Every message, including null and the ignored "-R" and "-E" messages, reaches
        // callback.onProgress.
        callback?.onProgress(result)
    }

    val cancelled = AtomicBoolean(false)

}
