/*
 * Shows FilterItem names as chips and highlights one of them. The row whose position equals
 * selectedPosition gets white text and the selected rounded background, and every other row gets
 * the tagline colour and the unselected background. Each row is inflated as a SearchFilterBinding
 * and wrapped in a ChipViewHolder, which sets up the click handling.
 */
package app.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding
import app.ui.listeners.FileListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import ads.NativeAdManager
import filter.FilterItem

class ChipListAdapter(selectedPosition: Int, val callback: Function2<Any?, Any?, Any?>) : FileListAdapter(NativeAdManager()) {
    /**
     * Only onBindViewHolder reads this, so assigning it restyles a row only when that row is bound
     * again. A value that matches no position, such as -1, leaves every chip unselected.
     */
    var selectedPosition: Int

    init {
        this.selectedPosition = selectedPosition

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ChipViewHolder instances.
        val holder = holder as ChipViewHolder
        val item = getItem(position) as FilterItem
        val context = holder.binding.text.getContext()
        val textView = holder.binding.text
        textView.setText(item.name)
        if (selectedPosition == position) {

            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.tagline_color))
        }
        textView.setBackground(if (selectedPosition == position) ContextCompat.getDrawable(
            context,
            R.drawable.background_rounded_selected
        ) else ContextCompat.getDrawable(context, R.drawable.background_rounded_un_selected))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
        return ChipViewHolder(this, binding)
    }
}
