/*
 * Files match by path alone, so an item whose other fields change keeps its row, and
 * areContentsTheSame, by equals, decides whether it redraws. The companion's fields are static,
 * start null, and hold the last values set.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.DiffUtil
import app.model2.FileDirItem

/**
 * Item comparer the app's list adapters share (files match by path, other items by equality). Its
 * companion keeps the exit sheet that shows the native ad, and the activity it shows over.
 */
class NativeAdManager : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is FileDirItem && newItem is FileDirItem) {
            return oldItem.path == newItem.path
        }
        return oldItem == newItem
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    companion object {
        @JvmStatic
        var instance: NativeAdManager? = null

        @JvmStatic
        var dialog: Dialog? = null

        @JvmStatic
        var activity: Activity? = null
    }
}
