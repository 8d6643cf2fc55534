/*
 * Binds one MediaFileItem into a FileItemViewHolder. The selection icon and the grid card stroke
 * come from the adapter's selectedIds, which are keyed by path hashCode, and from list or grid
 * mode. Directories get a folder icon chosen by name plus a child count. Files show their modified
 * date and a Glide thumbnail, which is the app icon for readable APKs, with an extension-based
 * icon if loading fails. Every call rereads the adapter state and resets the recycled view's
 * background, so a row rebound after selectedIds changes shows the new state.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.storageRootOf
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DialogClickListener
import app.model2.MediaFileItem
import app.consent.DateGroups
import app.dropbox.selection.FileItemViewHolder

internal class StorageAdapterNewBindView1(
    private val adapter: StorageAdapterNew,
    private val holder: FileItemViewHolder,
    private val position: Int,
    private val item: MediaFileItem,
) : (View, Int) -> Unit {
    override fun invoke(view: View, viewPosition: Int) {
        val context = adapter.activity
        Log.d("StorageAdapterNewLogs", "setupView: ${position}")
        holder.itemName?.text = item.name
        val act = adapter
        val selectedIds = act.selectedIds
        val optionMenu = holder.itemMenu
        optionMenu?.let { d_2.e(it, selectedIds.isEmpty()) }
        optionMenu?.setOnClickListener(
            DialogClickListener(act, item, position, 4)
        )

        // All three conditions must hold. Selection mode with an empty selectedIds set counts as
        // false, and the flag goes to d_2 for both the check button and the menu.
        val isRealSelection =
            act.selectionMode && act.actionModeActive && selectedIds.isNotEmpty()
        val btnSelect = holder.itemCheck
        btnSelect?.let { d_2.e(it, isRealSelection) }
        optionMenu?.let { d_2.c(it, isRealSelection) }

        val isSelected = selectedIds.contains(item.path.hashCode())
        val isListView = act.listView

        if (btnSelect != null) {
            // Two flags choose among four drawables. List rows use ic_selected and ic_un_selected,
            // while grid cells use the ic_item_ variants.
            val drawableToSet = when {
                isListView && isSelected -> R.drawable.ic_selected
                isListView && !isSelected -> R.drawable.ic_un_selected
                !isListView && isSelected -> R.drawable.ic_item_selected
                else -> R.drawable.ic_item_un_selected
            }
            btnSelect.setImageResource(drawableToSet)
        }

        // Only the grid layout has a card stroke, and it marks the selection.
        if (!isListView) {
            val colorRes = if (isSelected) R.color.primaryColor else R.color.outline_color
            holder.cardView?.strokeColor = ContextCompat.getColor(context, colorRes)
        }

        // Uses the item's own isSelected flag, the one StorageAdapterNewAddOrRemoveFavorite1
        // flips, not selectedIds.
        holder.toggleFavorite?.let { d_2.e(it, item.isSelected) }
        if (item.isDirectory) {
            val iconTitle = item.name
            // hidden folders directly under the storage root get a highlighted background
            val shouldDisable =
                c_2.N(item.path) == context.storageRootOf().internalStoragePath && iconTitle.startsWith(".")
            // Both tests must pass, so a dot-named folder anywhere else keeps the normal look.
            if (shouldDisable) {
                holder.itemFrame?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_red
                    )
                )
                holder.itemFrame?.alpha = 0.5f
            } else {
                // Recycled holders may still carry the red tint and half alpha from another row,
                // so both are reset here.
                holder.itemFrame?.background = null
                holder.itemFrame?.alpha = 1f
            }

            // The names match exactly and case-sensitively. "Movies" and "Video" share the videos
            // icon, and any other name gets the normal folder icon.
            holder.itemIcon?.let { icon ->
                val resId = when (iconTitle) {
                    "Movies" -> R.drawable.ic_directory_videos
                    "Documents" -> R.drawable.ic_directory_documents
                    "Pictures" -> R.drawable.ic_directory_pictures
                    "Music" -> R.drawable.ic_directory_music
                    "Video" -> R.drawable.ic_directory_videos
                    "Android" -> R.drawable.ic_directory_android
                    "Download" -> R.drawable.ic_directory_download
                    else -> R.drawable.ic_directory_normal
                }
                Glide.with(context).load(resId).into(icon)
            }

            holder.itemDate?.let { d_2.b(it) }
            holder.itemSize?.let { d_2.d(it) }
            // For example, 3 children shows "3 Items".
            holder.itemSize?.text = "${item.children} Items"
        } else {


            holder.itemDate?.let { d_2.b(it) }
            holder.itemSize?.let { d_2.d(it) }
            // For files, the size view shows the formatted modified date.
            holder.itemSize?.text = DateGroups.formatDate(item.modified)
            // The icon lookup is keyed by the lowercased extension, with the default file
            // drawable used when nothing matches.
            val key = item.name.substringAfterLast(".", "").lowercase()
            // For example, "Report.PDF" gives the key "pdf". A key missing from iconMap falls back
            // to defaultIcon.
            val currentIcon = adapter.iconMap[key]?.let { ContextCompat.getDrawable(context, it) } ?: adapter.defaultIcon
            val loadPath = item.path

            // APK files show the icon of the contained app
            val finalModel: Any = if (loadPath.endsWith(".apk", true)) {
                val pm = context.packageManager
                // getPackageArchiveInfo returns null for an archive it cannot parse, and then the
                // path is loaded like any other file.
                val info = pm.getPackageArchiveInfo(loadPath, PackageManager.GET_ACTIVITIES)
                if (info != null) {
                    val appInfo = info.applicationInfo!!

                    // Pointing both source dirs at the archive lets loadIcon read the icon from
                    // that file rather than from an installed package.
                    appInfo.sourceDir = loadPath
                    appInfo.publicSourceDir = loadPath
                    appInfo.loadIcon(pm)
                } else {
                    loadPath
                }
            } else {
                loadPath
            }
            // The signature ties the cached image to item.cacheKey, so a new key forces a reload.
            // The extension icon shows on failure, and the image is center-cropped before the
            // 10-pixel rounding.
            val options = RequestOptions()
                .signature(item.cacheKey)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(currentIcon)
                .transforms(CenterCrop(), RoundedCorners(10))
            val icon = holder.itemIcon
            // Glide.with throws for a destroyed activity, so the load is skipped then.
            if (!context.isDestroyed && icon != null) {
                Glide.with(context)
                    .load(finalModel)
                    .apply(options)
                    .into(icon)
            }
        }
    }
}
