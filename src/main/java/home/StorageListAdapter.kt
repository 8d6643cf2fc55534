/*
 * Lists available storages, each with a usage bar and two lines of text. onCreateViewHolder
 * inflates item_storages_list, requires its cleanup, storageProgressBar and storageUsage children,
 * and packs them into a FileViewBinding. onBindViewHolder fills that binding from an
 * AvailableStorages item and sets a DialogClickListener carrying the holder's adapter, the item
 * and its position.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdManager
import app.binding.FileViewBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DialogClickListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import app.ui.listeners.FileListAdapter
import app.model2.AvailableStorages

class StorageListAdapter(
    val callback: Function2<Any?, Any?, Unit>
) : FileListAdapter(NativeAdManager()) {





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching, so the list supplies the row's layout
        // params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_storages_list, parent, false)

        // Every child must be present; the id of the first missing one is reported
        var missingId = R.id.cleanup
        val cleanup = d_2.z(R.id.cleanup, view) as MaterialTextView?
        if (cleanup != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.storageProgressBar
            val progressBar = d_2.z(R.id.storageProgressBar, view) as LinearProgressIndicator?
            if (progressBar != null) {
                missingId = R.id.storageUsage
                val storageUsage = d_2.z(R.id.storageUsage, view) as MaterialTextView?
                if (storageUsage != null) {
                    // The row layout goes into two slots of the binding, the first and the third.
                    return StorageViewHolder(this, FileViewBinding(layout, cleanup, layout, progressBar, storageUsage))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as StorageViewHolder

        // Throws ClassCastException if the adapter's list holds anything other than
        // AvailableStorages at this position.
        val item = getItem(position) as AvailableStorages

        // The listener is set again on every bind, so a recycled row carries the item and position
        // of its latest bind.
        holder.binding.asConstraintLayout().setOnClickListener(

            DialogClickListener(holder.owner, item, position, 1)
        )

        val progressBar = holder.binding.secondaryView as LinearProgressIndicator
        progressBar.setProgress(item.progress)

        // progressColor is a color resource id, resolved to a color with the row's own context on
        // each bind.
        progressBar.setIndicatorColor(ContextCompat.getColor(holder.binding.asConstraintLayout().context, item.progressColor))

        (holder.binding.quaternaryView as MaterialTextView).text = item.storageUsage
        (holder.binding.tertiaryView as MaterialTextView).text = item.storageUsagePercentage

    }
}
