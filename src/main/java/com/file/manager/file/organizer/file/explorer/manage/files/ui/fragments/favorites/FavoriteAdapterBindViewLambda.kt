/*
 * Binds one favorite file row, filling its icon, name, date and location text and its unfavorite
 * handler. For files, a coroutine picks the image source, the file path or an APK's own icon, then
 * switches to Main to hand it to Glide. The coroutine's Job is kept in the icon view's tag so the
 * next bind of that row can cancel it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.MediaFileItem
import app.dropbox.selection.FileItemViewHolder
import app.consent.DateGroups
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.dateModified
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.location
import java.util.Locale

internal class FavoriteAdapterBindViewLambda(
    private val adapter: FavoriteAdapter,
    private val holder: FileItemViewHolder,
    private val item: MediaFileItem,
) : Lambda<Unit>(2), Function2<View, Int, Unit> {
    override fun invoke(p1: View, p2: Int) {
        // Icon by file extension, falling back to the generic file icon
        val availableThumbnail = adapter.thumbnailCache[item.name.substringAfterLast('.', "").lowercase(Locale.ROOT)] ?: adapter.fileDrawable
        val context = adapter.activity
        // A recycled row drops the icon load started for its previous item.
        (holder.itemIcon?.tag as? Job)?.cancel()
        // Cleared before branching so a directory row keeps no stale Job reference.
        holder.itemIcon?.tag = null
        if (item.isDirectory) {
            Glide.with(context).load(R.drawable.ic_directory_normal).into(holder.itemIcon!!)
        } else {
            // The scope has no dispatcher, so the block runs on Dispatchers.Default and archive
            // parsing stays off the main thread.
            holder.itemIcon?.tag = CoroutineScope(Job()).launch {
                var base: Any = item.path
                // APK files show the icon of the packaged app
                if (item.path.endsWith(".apk", ignoreCase = true)) {
                    val packageManager = context.packageManager
                    val packageInfo = packageManager.getPackageArchiveInfo(item.path, PackageManager.GET_ACTIVITIES)
                    // A null result means the archive could not be parsed; base then stays the
                    // path.
                    if (packageInfo != null) {
                        val appInfo = packageInfo.applicationInfo!!
                        // loadIcon reads the icon through these paths, which must point at the
                        // archive itself.
                        appInfo.sourceDir = item.path
                        appInfo.publicSourceDir = item.path
                        base = appInfo.loadIcon(packageManager)
                    }
                }
                // Glide must target the view from the main thread.
                withContext(Dispatchers.Main) {
                    Glide.with(adapter.activity)
                        .asDrawable()
                        .load(base)
                        .error(availableThumbnail)
                        .into(holder.itemIcon!!)
                }
            }
        }

        holder.itemName?.text = item.name
        holder.itemSize?.text = DateGroups.formatDate(item.dateModified)
        holder.itemDate?.text = DateGroups.formatLocation(item.location, context, adapter.storagePath, adapter.internalStoragePath)

        // Replaced on every bind so a recycled row reports its current item.
        holder.unFavorite?.setOnClickListener {
            // The listener takes a batch, so the single item is wrapped in a list.
            adapter.selectionListener?.onRemoveFromFavorite(listOf(item))
        }
    }
}
