/*
 * Shows FilterItem chips through a ListAdapter. The chip at selectedPosition gets white text on
 * the selected background, and the others get the tagline colour on the unselected one. New lists
 * arrive through setItems and are diffed against the current one.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.SearchFilterBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * The filter chips of the documents, downloads, audio and apps screens. One chip is selected at a
 * time (the first at start); tapping another reports it with its position to [onItemSelected].
 */
class FilterAdapter(val onItemSelected: (FilterItem, Int) -> Unit) :
    ListAdapter<FilterItem, SelectableItemHolder>(Diff) {
    /**
     * onBindViewHolder compares each position with this index, so after it changes, the old and
     * new rows must be rebound for the highlight to move.
     */
    var selectedPosition = 0

    fun setItems(items: List<FilterItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemHolder =
        SelectableItemHolder(this, SearchFilterBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SelectableItemHolder, position: Int) {
        val textView = holder.binding.text
        val context = textView.context
        val selected = position == selectedPosition
        textView.text = getItem(position).name
        textView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.tagline_color))
        textView.background = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.background_rounded_selected else R.drawable.background_rounded_un_selected
        )
    }

    private object Diff : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * FilterItem holds only a name, so chips with the same name are also equal in content;
         * resubmitting the same names rebinds nothing, and a selection change is never shown by
         * submitList alone.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
    }
}
