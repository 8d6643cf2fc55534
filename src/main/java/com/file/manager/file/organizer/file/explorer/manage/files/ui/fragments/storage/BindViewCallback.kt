/*
 * Binds one storage row for a MediaFileItem. It sets the name and date, and shows either the menu
 * or the selection check depending on the adapter's selection state. Selection is tested by the
 * path's hashCode against adapter.selectedIds. Directories get a drawable chosen by folder name.
 * For files, a coroutine on the activity scope finds an icon source on the IO dispatcher and hands
 * it to Glide on the main thread. That coroutine's Job is kept in the icon view's tag, so the next
 * bind of the same row can cancel it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.adapters.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.getParentPath
import com.bumptech.glide.getScope
import com.bumptech.glide.hide
import com.bumptech.glide.setVisibleIf
import com.bumptech.glide.show
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAppPrefs
import app.consent.DateGroups
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindViewCallback(
    private val adapter: StorageAdapter,
    private val holder: FileItemViewHolder,
    private val item: MediaFileItem,
) : (View, Int) -> Unit {

    /**
     * itemView and position are not used; every view is reached through holder, and all state is
     * read from adapter and item.
     */
    override fun invoke(itemView: View, position: Int) {
        val fileDirItem = this.item
        val adapter = this.adapter
        val holder = this.holder
        val view = holder.itemName
        view?.text = fileDirItem.name
        // This is the collection of selected path hash codes, not a flag; when it is empty the
        // menu button is made visible.
        val isSelected = adapter.selectedIds
        val menuView = holder.itemMenu
        menuView?.apply {
            setVisibleIf(isSelected.isEmpty())
            setOnClickListener(ClickHandler(5, adapter, fileDirItem, holder))
        }
        val isSelectMode = adapter.selectionMode
        val selectedCheckBox = holder.itemCheck
        // The checkbox shows only when all three conditions hold, and this overrides the
        // setVisibleIf above. For example, selectionMode true with actionModeActive false hides
        // the check and shows the menu.
        if (isSelectMode && adapter.actionModeActive && !isSelected.isEmpty()) {
            selectedCheckBox?.show()
            menuView?.hide()
        } else {
            selectedCheckBox?.hide()
            menuView?.show()
        }
        // Membership is by path.hashCode(), so two items with the same path always share one
        // selection state.
        val isSelected2 = isSelected.contains(fileDirItem.path.hashCode())
        val isListView = adapter.listView
        // List layout uses the ic_selected and ic_un_selected pair, and grid layout uses the
        // ic_item_ pair.
        selectedCheckBox?.setImageResource(
            if (isListView) {
                if (isSelected2) R.drawable.ic_selected else R.drawable.ic_un_selected
            } else {
                if (isSelected2) R.drawable.ic_item_selected else R.drawable.ic_item_un_selected
            }
        )
        val stringBuilder = adapter.activity
        // The stroke is set only in grid mode; list rows leave cardView untouched.
        if (!isListView) {
            val strokeColor = if (isSelected2) R.color.primaryColor else R.color.outline_color
            holder.cardView?.setStrokeColor(ContextCompat.getColor(stringBuilder, strokeColor))
        }
        val isDirectory = fileDirItem.isDirectory
        val externalRoot = adapter.rootPath
        val date = adapter.storagePath
        val itemDate = holder.itemDate
        val modifiedDate = fileDirItem.modified
        // A recycled row drops the icon load started for its previous item.
        (holder.itemIcon?.tag as? Job)?.cancel()
        // The tag is cleared here because directory rows never start a job, so they must not keep
        // the previous item's Job.
        holder.itemIcon?.tag = null
        if (isDirectory) {
            // Hidden folders directly inside the storage root are highlighted
            val isRootFolder = fileDirItem.path.getParentPath() == stringBuilder.getAppPrefs().externalRoot()
            val itemFrame = holder.itemFrame
            // Both conditions must hold and the dot match is case-sensitive. For example,
            // root/.thumbnails gets the red tint at 0.5 alpha, while root/Sub/.cache does not. The
            // else branch resets the background and alpha, since a recycled row may still carry
            // the tint.
            if (isRootFolder && fileDirItem.name.startsWith(".", false)) {
                itemFrame?.setBackgroundColor(ContextCompat.getColor(stringBuilder, R.color.light_red))
                itemFrame?.alpha = 0.5f
            } else {
                itemFrame?.background = null
                itemFrame?.alpha = 1.0f
            }
            val itemIcon2 = holder.itemIcon
            // The match is on the exact, case-sensitive folder name at any depth; "Movies" and
            // "Video" share the videos icon, and any other name gets the normal icon.
            itemIcon2?.let { view -> when (fileDirItem.name) {
                "Movies" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_videos)
                        .into(view)
                }
                "Documents" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_documents)
                        .into(view)
                }
                "Pictures" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_pictures)
                        .into(view)
                }
                "Music" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_music)
                        .into(view)
                }
                "Video" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_videos)
                        .into(view)
                }
                "Android" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_android)
                        .into(view)
                }
                "Download" -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_download)
                        .into(view)
                }
                else -> {
                    Glide.with(stringBuilder)
                        .load(R.drawable.ic_directory_normal)
                        .into(view)
                }
            } }
            itemDate?.show()
            // Both branches format the modified time with the activity, storagePath and rootPath,
            // so directories and files show dates the same way.
            val formattedDate = DateGroups.formatDate(modifiedDate, stringBuilder, date, externalRoot)
            itemDate?.text = formattedDate
            val view2 = holder.itemName
            view2?.text = fileDirItem.name
        } else {
            itemDate?.show()
            val formattedDate = DateGroups.formatDate(modifiedDate, stringBuilder, date, externalRoot)
            itemDate?.text = formattedDate
            val iconMap = adapter.iconMap
            // The extension is taken after the last dot and lowercased, so "Report.PDF" gives
            // "pdf" and "a.tar.gz" gives "gz"; a name with no dot gives the empty key.
            val string = fileDirItem.name.substringAfterLast(".", "").lowercase(Locale.ROOT)
            // The map value is a drawable resource id; when the map has no entry,
            // adapter.defaultIcon is used. This drawable appears only as Glide's error image.
            val requestBuilder = iconMap[string]?.let { ContextCompat.getDrawable(stringBuilder, it) } ?: adapter.defaultIcon
            // The Job is stored in the tag so that the next bind of this row can cancel it before
            // loading a new icon.
            holder.itemIcon?.tag = stringBuilder.getScope().launch(Dispatchers.IO) {
                val path = fileDirItem.path
                // By default Glide loads the file path itself; this is replaced only when an APK
                // archive can be parsed.
                var icon: Any = path
                // APK files show the icon of the packaged app
                if (path.endsWith(".apk", true)) {
                    val packageInfo = stringBuilder.packageManager.getPackageArchiveInfo(path, 1)
                    if (packageInfo != null) {
                        val applicationInfo = packageInfo.applicationInfo!!
                        // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read
                        // the icon from an APK that is not installed; if getPackageArchiveInfo
                        // returns null, the path is kept.
                        applicationInfo.sourceDir = path
                        applicationInfo.publicSourceDir = path
                        icon = applicationInfo.loadIcon(stringBuilder.packageManager)
                    }
                }
                // Glide's into() must run on the main thread, so the coroutine switches back
                // before binding the icon.
                withContext(Dispatchers.Main) {
                    val itemIcon = holder.itemIcon
                    Glide.with(stringBuilder)
                        .asDrawable()
                        .load(icon)
                        .error(requestBuilder)
                        .into(itemIcon!!)
                }
            }
        }
    }
}
