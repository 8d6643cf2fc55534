/*
 * RecyclerView adapter that shows one of two row kinds, chosen by the constructor that built it:
 * photo editor items or home action items. The constructor fixes mode, and both onCreateViewHolder
 * and onBindViewHolder switch on mode rather than viewType. Every row in one adapter therefore
 * uses the same holder and item type. Clicks go through listener objects that point back to each
 * holder's owner.
 */
package app.worker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import app.binding.ListItemBinding3
import app.binding.ShimmerBannerBinding
import app.ui.listeners.FileListAdapter
import app.ui.listeners.IndexedClickListener
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DialogClickListener
import diff.NativeAdManager
import home.HomeActionItem
import home.HomeHeaderViewHolder
import photo.PhotoEditorItem

class HomeItemAdapter : FileListAdapter {
    // 0: photo editor items, 1: home action items
    val mode: Int

    /**
     * Typed as Function<Unit> so it can hold the lambda from either constructor.
     */
    val callback: Function<Unit>

    constructor(callback: (Int) -> Unit) : super(NativeAdManager()) {
        mode = 0
        this.callback = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // The casts hold because onCreateViewHolder built this holder type for the same
                // mode; items must be PhotoEditorItem here, or the cast throws.
                holder as BindingHolder
                val item = getItem(position) as PhotoEditorItem
                with(holder.binding) {
                    val requestManager = Glide.with(root.context)
                    requestManager.load(item.icon).into(image)

                    title.text = root.context.getString(item.title)

                    // position is captured at bind time, so the listener reports the index the row
                    // had when it was last bound.
                    root.setOnClickListener(IndexedClickListener(holder.owner, position, 1))
                }
            }

            else -> {
                holder as HomeHeaderViewHolder
                val item = getItem(position) as HomeActionItem
                with(holder.binding) {
                    root.setOnClickListener(DialogClickListener(holder.owner, item, position, 2))
                    Glide.with(root.context).load(item.icon).into(iconView as ImageView)
                    (labelView as TextView).text = item.title
                    (actionView as TextView).text = item.itemCount.toString()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val binding = ListItemBinding3.inflate(LayoutInflater.from(parent.context))
                return BindingHolder(this, binding)
            }

            else -> {
                // Passing parent with false lets the binding use the parent's layout params while
                // RecyclerView attaches the view itself.
                val binding =
                    ShimmerBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeHeaderViewHolder(this, binding)
            }
        }
    }

    /**
     * Mode 1 pairs HomeHeaderViewHolder rows with HomeActionItem data.
     */
    constructor(callback: (HomeActionItem, Int) -> Unit) : super(NativeAdManager()) {
        mode = 1
        this.callback = callback
    }
}
