/*
 * Binds rows for App items, showing the name, a formatted date, the size and an icon loaded with
 * Glide. The sort and date labels are read once from the activity when the adapter is built. Each
 * row's menu button gets an IndexedClickListener holding this adapter and the row position.
 */
package app.ui.files

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appSettings
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.dateLabel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import app.binding.ItemViewBinding
import app.dropbox.selection.BindingListAdapter
import app.model2.App
import app.consent.DateGroups
import app.ui.listeners.IndexedClickListener
import app.ads.NativeAdManager

class FileListAdapter (
	val activity: MainActivity,
	val onMenuClick: (App) -> Unit
) : BindingListAdapter(NativeAdManager()) {

	var sortLabel: String
	var dateLabel: String = ""

	init {
		// These are read only here, so a later settings change shows up only in a newly built
		// adapter.
		sortLabel = activity.appSettings().sortLabel()
		dateLabel = activity.dateLabel()
	}

	override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
		holder as ItemViewHolder
		val app = getItem(position) as App

		holder.binding.apply {
			d_2.b(toggleFavorite)
			d_2.d(itemSize)

			name.text = app.name
			dateText.text = DateGroups.formatDate(app.date, activity, sortLabel, dateLabel)
			itemSize.text = DateGroups.formatSize(app.size)
			Glide.with(activity).load(app.icon).into(icon)

			// The position is captured at bind time, so a row moved without rebinding keeps its
			// old index.
			menuButton.setOnClickListener(IndexedClickListener(this@FileListAdapter, position, 3))
		}
	}

	override fun onCreateViewHolder(
		context: Context,
		parent: ViewGroup,
		inflater: LayoutInflater
	): RecyclerView.ViewHolder {
		val viewBinding = ItemViewBinding.inflate(LayoutInflater.from(context), parent)
		return ItemViewHolder(viewBinding)
	}
}
