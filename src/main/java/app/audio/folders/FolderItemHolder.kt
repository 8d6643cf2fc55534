/*
 * RecyclerView holder for an audio folder row that keeps the owning FolderAdapter so bind can
 * route row clicks back to it.
 */
package app.audio.folders

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioItemBinding
import app.model2.AudioFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder.FolderAdapter

class FolderItemHolder(val adapter: FolderAdapter, val binding: AudioItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        const val TYPE = 0
    }

    /**
     * Runs block for the row, then wires the row's click to this folder.
     */
    fun bind(item: AudioFolder, block: (AudioFolder, Int) -> Unit) {
        block(item, bindingAdapterPosition)
        // Kind 1 sends the click to the adapter's onClick, not the menu handler.
        binding.rootLayout.setOnClickListener(AudioFolderClickListener(adapter, item, 1))
    }
}
