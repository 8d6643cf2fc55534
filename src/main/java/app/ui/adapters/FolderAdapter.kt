/*
 * Shows a list of folder tiles in which null entries become blank rows. getItemViewType maps each
 * position to 0 for null or to folderViewType for a folder. onCreateViewHolder builds the matching
 * holder. onBindViewHolder fills folder rows with a name and icon and routes their taps through
 * ClickHandler kind 0 back to the onClick lambda.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView
import app.ui.listeners.ItemListAdapter
import app.binding.SwitchableFrameBinding
import app.binding.SearchFilterBinding
import app.compat.Drawables
import app.model2.Folder
import app.ads.NativeAdManager

class FolderAdapter(val onClick: (Int, Folder) -> Unit) : ItemListAdapter(NativeAdManager()) {

	val folderViewType = 1

	lateinit var emptyBinding: SwitchableFrameBinding
	lateinit var binding: SearchFilterBinding

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		// Null positions have view type 0, so their holders skip the block below and stay empty.
		val folder = getItem(position) as Folder?
		if (holder.itemViewType == folderViewType) {

			holder as FolderViewHolder
			if (folder != null) {
				holder.binding.apply {

					text.text = folder.name

					val drawable = Drawables.getDrawable(
						root.context,
						folder.image
					)
					// The drawable goes in the top slot, which places the icon above the name.
					text.setCompoundDrawablesWithIntrinsicBounds(
						null,
						drawable,
						null,
						null
					)

					text.setOnClickListener(
						ClickHandler(
							0,
							holder.adapter,
							holder,
							folder
						)
					)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Both layouts are inflated on every call, whatever viewType asks for. Both fields are
		// replaced, so they hold only the bindings of the most recently created holder.
		val inflater = LayoutInflater.from(parent.context)

		val emptyViewBinding = inflater.inflate(
			R.layout.item_empty,
			parent,
			false,
		) ?: throw NullPointerException("rootView")
		emptyBinding = SwitchableFrameBinding(1, emptyViewBinding)

		val folderViewBinding = (inflater.inflate(
			R.layout.item_folder,
			parent,
			false,
		) ?: throw NullPointerException("rootView")) as MaterialTextView
		binding = SearchFilterBinding(
			folderViewBinding, folderViewBinding, 2)

		return when (viewType) {
			0 -> EmptyViewHolder(emptyBinding)
			folderViewType -> FolderViewHolder(this, binding)
			else -> throw Exception("You must supply a valid type for this adapter")
		}
	}

	/** The tiles with their empty rows (null entries), which the list extension of this name would drop. */
	fun submitItems(items: List<Folder?>) = submitList(items)

	override fun getItemViewType(position: Int): Int {
		return if (currentList[position] != null) folderViewType else 0
	}
}
