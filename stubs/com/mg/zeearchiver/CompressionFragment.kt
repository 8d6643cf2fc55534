// Stand-in for com.mg.zeearchiver.CompressionFragment of the ZeeArchiver library (not served):
// the archive creation screen. It takes the paths from the argument "files", the archive path from
// "archive" and an optional "password"; its buttons create the zip and cancel a running one.
package com.mg.zeearchiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mg.zeearchiver.utils.compression.CInfo
import java.util.concurrent.atomic.AtomicBoolean

class CompressionFragment : Fragment() {

    private val cancelled = AtomicBoolean(false)
    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also {
            status = it
            it.text = arguments?.getString("archive").orEmpty()
        }

    private fun report(text: String) = activity?.runOnUiThread { status?.text = text }

    private inner class Progress : UpdateCallback {
        private var total = 1L
        override fun addErrorMessage(message: String?) { report(message.orEmpty()) }
        override fun startArchive(name: String?, isUpdate: Boolean): Long = 0
        override fun checkBreak(): Long = if (cancelled.get()) Archive.E_ABORT.toLong() else 0
        override fun scanProgress(folders: Long, files: Long, path: String?): Long = checkBreak()
        override fun setNumFiles(numFiles: Long): Long = 0
        override fun setTotal(total: Long): Long { this.total = maxOf(total, 1); return 0 }
        override fun setCompleted(completeValue: Long): Long { report("${completeValue * 100 / total}%"); return 0 }
        override fun setRatioInfo(inSize: Long, outSize: Long): Long = 0
        override fun getStream(name: String?, isDir: Boolean): Long { report(name.orEmpty()); return 0 }
        override fun setOperationResult(operationResult: Long): Long = 0
        override fun openCheckBreak(): Long = checkBreak()
        override fun openSetCompleted(files: Long, bytes: Long): Long = 0
    }

    companion object {
        /** Creates the archive on a worker thread. */
        @JvmStatic
        fun onFirstButtonClick(fragment: CompressionFragment, v: View?) {
            val args = fragment.arguments ?: return
            val info = CInfo().apply {
                files = args.getStringArray("files") ?: return
                ArchiveName = args.getString("archive") ?: return
                Password = args.getString("password").orEmpty()
                Level = -1
                Method = "Deflate"
            }
            fragment.cancelled.set(false)
            val progress = fragment.Progress()
            Thread {
                val result = Archive().createArchive(
                    info.ArchiveName, info.files, info.files.size, info.Level, info.Dictionary, info.Order,
                    info.OrderMode, info.SolidIsSpecified, info.SolidBlockSize, info.Method, info.EncryptionMethod,
                    info.FormatIndex, info.EncryptHeaders, info.EncryptHeadersIsAllowed, info.Password,
                    info.MultiThreadIsAllowed, progress
                )
                fragment.report(if (result == Archive.S_OK) info.ArchiveName else "Compression stopped ($result)")
            }.start()
        }

        /** Stops a running compression at its next check. */
        @JvmStatic
        fun onSecondButtonClick(fragment: CompressionFragment, v: View?) {
            fragment.cancelled.set(true)
        }
    }
}
