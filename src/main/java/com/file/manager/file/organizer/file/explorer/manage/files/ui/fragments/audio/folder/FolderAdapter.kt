/*
 * Renders one row per AudioFolder with its name, song count and a fixed folder icon, and forwards
 * row and menu clicks to the two callbacks it was built with. An AlbumDiffUtil instance is handed
 * to the SelectionAdapter base.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.binding.AudioItemBinding
import diffutil.AlbumDiffUtil
import app.model2.AudioFolder
import selection.SelectionAdapter
import app.audio.folders.FolderItemHolder

class FolderAdapter(
    val onClick:(AudioFolder)->Unit,
    val onMenuClick:(AudioFolder)->Unit
): SelectionAdapter<AudioFolder, AudioItemBinding, RecyclerView.ViewHolder>(AlbumDiffUtil()) {
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for holders this adapter creates, since onCreateViewHolder only returns
        // FolderItemHolder.
        val itemHolder = holder as FolderItemHolder
        val item = getItem(position) as AudioFolder
        // The holder runs this block for the row and wires the item-level click itself
        itemHolder.bind(item) { _, _ ->
            val binding = itemHolder.binding
            binding.nameText.text = item.name
            // The count is the size of the folder's audio list, for example "12 songs" for twelve
            // tracks.
            binding.sizeText.text = "${item.audio.size} songs"
            Glide.with(binding.iconView).load(R.drawable.ic_directory_normal)
                .into(binding.iconView)
            // Listeners are set again on every bind, so a recycled row reports the folder it now
            // shows, not the one it showed before.
            binding.menuView.setOnClickListener {
                onMenuClick(item)
            }
            itemHolder.binding.contentLayout.setOnClickListener {
                onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder {
        val binding = AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderItemHolder(this, binding)
    }
}
