/*
 * A Runnable that writes one string into the decompress dialog. The mode picks the target: 0 is
 * the time view, 1 the path view plus a size read from that path, 2 the name view, and any other
 * value the title view. Each branch returns without effect while the dialog has no binding.
 */
package app.dialogs2

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog
import com.google.android.material.textview.MaterialTextView
import app.consent.DateGroups
import java.io.File

class DialogTextUpdater(
    private val dialog: DeCompressDialog,
    private val text: String,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val binding = dialog.binding
                if (binding == null) return
                (binding.timeView as MaterialTextView).setText(text)

            }

            1 -> {
                val binding = dialog.binding
                if (binding == null) return
                // Here the text is a file path. File.length() returns 0 for a missing file, so the
                // size view then shows the formatted zero.
                val file: File = File(text)
                (binding.pathView as MaterialTextView).setText(text)
                binding.sizeView.setText(DateGroups.formatBytes(file.length()))

            }

            2 -> {
                val binding = dialog.binding
                if (binding == null) return
                binding.nameView.setText(text)

            }

            else -> {
                val binding = dialog.binding
                if (binding == null) return
                (binding.titleView as MaterialTextView).setText(text)

            }
        }
    }
}
