/*
 * Shows folder names as selectable tags: each row's text comes from the folderName of its
 * FolderListWithData item, and the row at selectedPosition gets white text on the selected rounded
 * background while all others get the tagline colour and the unselected background. Rows come from
 * AlbumViewHolder, which wires clicks back to this adapter.
 */
package app.albums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager
import app.binding.SearchFilterBinding
import app.callbacks.BindingInflater
import app.model2.FolderListWithData
import app.ui.listeners.FileListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R

class TagAdapter(var selectedPosition: Int, val callback: BindingInflater) : FileListAdapter(NativeAdManager()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        val binding = viewHolder.binding
        // Every bound item must be a FolderListWithData, or this cast throws ClassCastException.
        binding.text.text = (getItem(position) as FolderListWithData).folderName
        with(binding.text) {
            // selectedPosition is mutable, but a new value only shows on rows as they are rebound.
            if (selectedPosition == position) {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                background = ContextCompat.getDrawable(context, R.drawable.background_rounded_selected)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.tagline_color))
                background = ContextCompat.getDrawable(context, R.drawable.background_rounded_un_selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchFilterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return AlbumViewHolder(this, binding)
    }

}
