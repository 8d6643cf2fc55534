package app.dialogs2

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.api.services.drive.model.File
import app.binding.ExtractPasswordDialogBinding
import app.binding.ItemViewBinding
import app.consent.DateGroups
import app.model2.MediaFileItem
import app.ui.listeners.DispatchClickListener
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import android.app.Dialog
import java.io.Serializable

/**
 * Details dialog with two layouts: mode 0 summarises a selection of MediaFileItem, mode 1 shows
 * one Drive file with its display path.
 */
class DriveDetailsDialog : Dialog {
    /**
     * Holds either an ItemViewBinding or an ExtractPasswordDialogBinding, depending on mode; the
     * casts below rely on that pairing.
     */
    private lateinit var binding: ViewBinding
    private val mode: Int
    private val source: Any
    private val data: Serializable

    /**
     * Selection form: source is the activity and data the item list.
     */
    constructor(context: MainActivity, items: ArrayList<MediaFileItem>) : super(context) {
        mode = 0
        source = context
        data = items
    }

    /** The selection form from a screen's activity (the app's screens live in MainActivity). */
    constructor(context: FragmentActivity, items: ArrayList<MediaFileItem>) : this(context as MainActivity, items)

    /**
     * Drive form: source is the Drive file and data the path string to display.
     */
    constructor(file: File, path: String, context: Context) : super(context) {
        mode = 1
        source = file
        data = path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every mode other than 0 takes the Drive file layout and returns early.
        if (mode != 0) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(1)
            val inflated: ItemViewBinding = ItemViewBinding.inflate(
                layoutInflater
            )
            this.binding = inflated
            setContentView(inflated.root as LinearLayout)
            val binding: ItemViewBinding = this.binding as ItemViewBinding
            (binding.close as MaterialButton).setOnClickListener(
                DispatchClickListener(25, this)
            )
            val file = source as File
            (binding.title as MaterialTextView).text = file.name
            (binding.filePath as MaterialTextView).text = data as String
            // Drive folders have no size to show, so the size label and value are handled
            // separately instead of being filled.
            if (file.mimeType == "application/vnd.google-apps.folder") {
                d_2.b(binding.lblFileSize as MaterialTextView)
                d_2.b(binding.fileSize as MaterialTextView)
            } else {
                val size: Long = file.getSize()
                (binding.fileSize as MaterialTextView).text = DateGroups.formatSize(size)
            }
            (binding.lastModifiedDate as MaterialTextView).text = DateGroups.formatDate(
                file.modifiedTime.value,
                (binding.root as LinearLayout).context,
                null,
                null
            )
            return
        }
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        // Inflated without a parent; the required children are then checked one by one.
        val view = layoutInflater.inflate(R.layout.dialog_details, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.close
        // Before each lookup missingId is set to that view's id, so a failure reports the first
        // view not found.
        val closeButton = d_2.z(R.id.close, view) as MaterialButton?
        if (closeButton != null) {
            missingId = R.id.fileSize
            val fileSize = d_2.z(R.id.fileSize, view) as MaterialTextView?
            if (fileSize != null) {
                missingId = R.id.itemsCount
                val itemsCount = d_2.z(R.id.itemsCount, view) as MaterialTextView?
                if (itemsCount != null) {
                    missingId = R.id.lblDetail
                    val lblDetail = d_2.z(R.id.lblDetail, view) as MaterialTextView?
                    if (lblDetail != null) {
                        missingId = R.id.lblFileSize
                        val lblFileSize = d_2.z(R.id.lblFileSize, view) as MaterialTextView?
                        if (lblFileSize != null) {
                            missingId = R.id.lblItemsSelected
                            val lblItemsSelected = d_2.z(R.id.lblItemsSelected, view) as MaterialTextView?
                            if (lblItemsSelected != null) {
                                // Reached only when all six views were found.
                                val inflated = ExtractPasswordDialogBinding(
                                    view as LinearLayout, closeButton, fileSize, itemsCount,
                                    lblDetail, lblFileSize, lblItemsSelected, 0
                                )
                                binding = inflated
                                setContentView(inflated.getRoot())
                                val binding: ExtractPasswordDialogBinding = binding as ExtractPasswordDialogBinding
                                val items = data as ArrayList<*>
                                (binding.messageView as MaterialTextView).text = items.size.toString()
                                // Long accumulator, so the sum of many per-item values does not
                                // wrap as an Int would.
                                var total = 0L
                                for (item in items) {
                                    total += (item as MediaFileItem).size
                                }
                                (binding.titleView as MaterialTextView).text = DateGroups.formatSize(total)
                                (binding.confirmButton as MaterialButton).setOnClickListener(
                                    DispatchClickListener(14, this)
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Any lookup that returned null falls through to here; the resource name makes the error
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
