// Stand-in for com.mg.zeearchiver.ExtractionActivity of the ZeeArchiver library (not served): the
// archive extraction screen. It takes the archive from the extra "archive" (or the intent's data)
// and the destination from "destination" (default: a folder named after the archive beside it).
// Its buttons extract, cancel a running extraction, and close the screen.
package com.mg.zeearchiver

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mg.zeearchiver.impls.ExtractCallbackImpl
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class ExtractionActivity : Activity() {

    private val cancelled = AtomicBoolean(false)
    private var status: TextView? = null
    private var archivePath: String? = null
    private var destinationPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        archivePath = intent.getStringExtra("archive") ?: intent.data?.path
        destinationPath = intent.getStringExtra("destination")
            ?: archivePath?.let { File(File(it).parentFile, File(it).nameWithoutExtension).absolutePath }
        status = TextView(this).also {
            it.text = archivePath.orEmpty()
            setContentView(it)
        }
    }

    private fun report(text: String) = runOnUiThread { status?.text = text }

    companion object {
        /** Extracts the archive on a worker thread. */
        @JvmStatic
        fun onFirstButtonClick(activity: ExtractionActivity, v: View?) {
            val archive = activity.archivePath ?: return
            val destination = activity.destinationPath ?: return
            activity.cancelled.set(false)
            val callback = ExtractCallbackImpl(activity, { update ->
                when (update.updateType) {
                    ExtractCallbackImpl.UpdateType.UPDATE_TYPE_CURRENT_FILE -> activity.report(update.currentFilePath.orEmpty())
                    ExtractCallbackImpl.UpdateType.UPDATE_TYPE_ERROR -> activity.report(update.errorMsg.orEmpty())
                    else -> {}
                }
            }, activity.cancelled)
            Thread {
                val result = Archive().extractArchive(archive, destination, callback)
                activity.report(if (result == Archive.S_OK) destination else "Extraction stopped ($result)")
            }.start()
        }

        /** Stops a running extraction at its next check. */
        @JvmStatic
        fun onSecondButtonClick(activity: ExtractionActivity, v: View?) {
            activity.cancelled.set(true)
        }

        @JvmStatic
        fun onThirdButtonClick(activity: ExtractionActivity, v: View?) {
            activity.cancelled.set(true)
            activity.finish()
        }
    }
}
