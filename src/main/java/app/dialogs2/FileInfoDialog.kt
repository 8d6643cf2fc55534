/*
 * Shows one local file's name, path, size and last-modified time. onCreate removes the title bar,
 * inflates the layout and turns the path into a file item through toFileItem. It then fills each
 * text view from that item. The close button gets a DispatchClickListener built with 13 and this
 * dialog.
 */
package app.dialogs2

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import com.bumptech.glide.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ItemViewBinding
import app.consent.DateGroups
import app.ui.listeners.DispatchClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileItem
import android.app.Dialog
import java.io.File

class FileInfoDialog(
    private val context: Activity,
    private val path: String
) : Dialog(context) {

    private lateinit var binding: ItemViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(1)
        val inflated = ItemViewBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root as LinearLayout)
        val file = File(path)
        // Every displayed value comes from this item rather than from the File directly.
        val item = toFileItem(context, file)
        val binding = this.binding

        (binding.close as MaterialButton).setOnClickListener(DispatchClickListener(13, this))

        (binding.title as MaterialTextView).text = item.name
        (binding.filePath as MaterialTextView).text = c_2.N(item.path)
        (binding.fileSize as MaterialTextView).text = DateGroups.formatSize(item.size)
        (binding.lastModifiedDate as MaterialTextView).text = DateGroups.formatDate(
            item.modified,
            (binding.root as LinearLayout).context,
            null,
            null
        )
    }
}
