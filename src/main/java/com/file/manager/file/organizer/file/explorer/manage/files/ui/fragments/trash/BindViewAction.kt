/*
 * Binds one row of the trash list or grid. It sets the name, shows the check mark and the grid
 * stroke from the adapter's selected ids, then fills in the date and the icon. Folders get an icon
 * chosen by their exact name, and a translucent red tint when they are hidden and sit directly in
 * the internal storage path. Files get a Glide thumbnail that falls back to an icon chosen by
 * extension, and APK archives show their embedded app icon.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.config
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getParentPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.gone
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isVisible
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.visible
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import utils.convertLongToTime

/**
 * Holds only the adapter, the holder and the item, and reads the adapter's flags again on each
 * call, so re-binding reflects the current selection and layout mode.
 */
@Suppress("DEPRECATION")
class BindViewAction(private val adapter: TrashAdapter, private val viewHolder: FileItemViewHolder, private val currentItem: MediaFileItem) :
    Function2<View, Int, Unit> {
    @SuppressLint("CheckResult")
    override fun invoke(view: View, index: Int) {
        val activity = adapter.activity
        val selectedSet = adapter.selectedIds

        viewHolder.itemName?.text = currentItem.name
        viewHolder.itemMenu?.gone()

        // The check mark shows only when icons are on, action mode is active and at least one id
        // is selected, so an empty selection hides every check mark even in action mode.
        val isSelected =
            adapter.showIcons && adapter.isActionModeActive && selectedSet.isNotEmpty()
        viewHolder.itemCheck?.isVisible(isSelected)
        // Selected ids are path hash codes, so the item counts as checked only if its path hashes
        // the same as when it was selected.
        val isChecked = selectedSet.contains(currentItem.path.hashCode())
        val isListView = adapter.isListView
        val checkResId = if (isListView) {
            if (isChecked) R.drawable.ic_selected else R.drawable.ic_un_selected
        } else {
            if (isChecked) R.drawable.ic_item_selected else R.drawable.ic_item_un_selected
        }
        viewHolder.itemCheck?.setImageResource(checkResId)
        // Only grid cards have a stroke: the primary colour when checked, the outline colour
        // otherwise.
        if (!isListView) {
            val colorRes =
                if (isChecked) R.color.primaryColor else R.color.outline_color

            viewHolder.cardView?.setStrokeColor(
                ContextCompat.getColor(
                    activity,
                    colorRes
                )
            )
        }

        // Driven by the item's own isSelected flag, not by the adapter's selected set.
        viewHolder.toggleFavorite?.isVisible(currentItem.isSelected)

        val isDirectory = currentItem.isDirectory
        val dateFmt = adapter.dateFormat
        val storedPath = adapter.storagePath

        viewHolder.apply {
            val currentDateInMillis = currentItem.modified

            if (isDirectory) {
                val condition =
                    currentItem.path.getParentPath() == activity.config.internalStoragePath

                // Tint hidden folders that sit directly in the configured storage path
                itemFrame?.apply {
                    if (condition && currentItem.name.startsWith(".")) {
                        setBackgroundColor(ContextCompat.getColor(activity, R.color.light_red))
                        alpha = 0.5f
                    } else {
                        // Holders are recycled, so the tint must be reset here, or a reused row
                        // would keep the red background and the 0.5 alpha.
                        background = null
                        alpha = 1f
                    }
                }

                // Matching is exact and case-sensitive: "download" or "DCIM" gets the normal
                // folder icon, while "Video" and "Movies" share the videos icon.
                val iconRes = when (currentItem.name) {

                    "Download" -> R.drawable.ic_directory_download
                    "Pictures" -> R.drawable.ic_directory_pictures
                    "Android" -> R.drawable.ic_directory_android
                    "Music" -> R.drawable.ic_directory_music
                    "Video" -> R.drawable.ic_directory_videos
                    "Movies" -> R.drawable.ic_directory_videos
                    "Documents" -> R.drawable.ic_directory_documents
                    else -> R.drawable.ic_directory_normal
                }

                itemIcon?.let { icon ->
                    Glide.with(activity)
                        .load(iconRes)
                        .into(icon)
                }

                itemDate?.visible()
                itemDate?.text =
                    convertLongToTime(currentDateInMillis, activity, storedPath, dateFmt)
                itemName?.text = currentItem.name
            } else {
                val image = currentItem.path

                itemDate?.visible()
                itemDate?.text =
                    convertLongToTime(currentDateInMillis, activity, storedPath, dateFmt)


                // Takes the text after the last dot and lowercases it, so "Report.PDF" gives
                // "pdf"; a name with no dot gives the whole name, e.g. "README" gives "readme".
                val normalizedName =
                    currentItem.name.substringAfterLast(".").lowercase()
                // Inside apply, adapter would be the holder's own; the icons are the trash adapter's.
                val fileDrawable = this@BindViewAction.adapter.iconMap[normalizedName]?.let { ContextCompat.getDrawable(activity, it) } ?: this@BindViewAction.adapter.fileDrawable
                // The signature makes Glide treat a changed cacheKey as a new image for the same
                // path. RESOURCE caches the transformed result, and the error drawable is shown
                // when the file can't be decoded as an image.
                val circularRequestOptions =
                    RequestOptions().signature(currentItem.cacheKey)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(fileDrawable)
                        .transform(CenterCrop(), RoundedCorners(10))

                // Load APK icon if it's an APK file
                var loadModel: Any = image

                // loadIcon reads the app's resources from sourceDir and publicSourceDir, so both
                // must point at the archive before the call.
                if (image.endsWith(".apk", ignoreCase = true)) {
                    val pm: PackageManager = activity.packageManager
                    val info: PackageInfo? =
                        pm.getPackageArchiveInfo(image, PackageManager.GET_ACTIVITIES)
                    // If the archive can't be parsed or has no applicationInfo, the path string is
                    // loaded instead.
                    loadModel = info?.let {
                        val appInfo = it.applicationInfo ?: return@let null
                        appInfo.sourceDir = image
                        appInfo.publicSourceDir = image
                        appInfo.loadIcon(pm)
                    } ?: image
                }

                // Glide refuses to start a load for a destroyed activity, so binding after
                // destruction leaves the icon as it was.
                if (!activity.isDestroyed) {
                    itemIcon?.let {
                        Glide.with(activity)
                            .load(loadModel)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(circularRequestOptions)
                            .into(it)
                    }
                }
            }

        }
    }
}
