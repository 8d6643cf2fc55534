/*
 * Binds a date header in the pictures grid, showing the date, its group's item count and a group
 * checkbox. Tapping the checkbox passes the group to ClickHandler, and every bind reinstalls the
 * adapter's onDateToggle, which syncs header selection from the adapter's groups and redraws the
 * list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.MediaFileItem
import app.ui.adapters.ClickHandler
import com.file.manager.file.organizer.file.explorer.manage.files.R
import pictures.ui.AdapterItem
import viewholders.PictureBindingViewHolder

class HeaderItemView(
    val innerList: List<MediaFileItem>,
    val date: String,
    var selected: Boolean,
) : AdapterItem() {

    /**
     * View type 0 marks headers, and ImageItemView uses 1, so the adapter can tell the two row
     * kinds apart.
     */
    override val viewType: Int
        get() = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (val holder = viewHolder) {
            is PictureBindingViewHolder -> {
                holder.binding.apply {
                    val imagesAdapter = holder.adapter
                    // The header binding holds the checkbox, the date and the item count.
                    val checkboxMainFolder = primaryView as ImageView
                    // The header object is read from the adapter at this position rather than
                    // taken from this, and its selected flag picks the checkbox icon.
                    val view = imagesAdapter.items[position] as HeaderItemView
                    val headerItems =
                        imagesAdapter.items.filterIsInstance<HeaderItemView>() as ArrayList

                    com.bumptech.glide.d_2.e(checkboxMainFolder, imagesAdapter.isSelectionMode)

                    (tertiaryView as TextView).text = date
                    (quaternaryView as TextView).text = root.context.getString(
                        R.string.itemSizeCount, innerList.size.toString()
                    )

                    checkboxMainFolder.apply {
                        setImageResource(
                            if (view.selected) R.drawable.ic_grouped_selected
                            else R.drawable.ic_grouped_un_selected
                        )
                        // case 4 of the shared click handler: toggles the whole date group
                        setOnClickListener(
                            ClickHandler(4, view, imagesAdapter, innerList)
                        )
                    }
                    // The lambda works on the headerItems captured at this bind. For a date, it
                    // sets selected on every matching header to whether any adapter group with
                    // that date is selected, then rebinds all rows. For example, one selected
                    // group for date d marks all d headers as selected.
                    imagesAdapter.onDateToggle = { date ->
                        val isGroupSelected =
                            imagesAdapter.groups.any { it.date == date && it.isSelected }

                        headerItems.forEach { headerItem ->
                            if (headerItem.date == date) {
                                headerItem.selected = isGroupSelected
                            }
                        }
                        imagesAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
