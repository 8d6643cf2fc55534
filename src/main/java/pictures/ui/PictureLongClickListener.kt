/*
 * Handles a long press on a thumbnail. When selection mode is already on, it returns false and
 * leaves the press unconsumed. Otherwise the item is marked and added to the adapter's photos
 * list. It then goes to the picker callback when multiple picking is allowed outside a third-party
 * intent, or starts selection mode instead.
 */
package pictures.ui

import android.view.View
import app.binding.ThumbnailBinding
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PhotoInnerHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PhotoInnerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesAndVideosAdapter

class PictureLongClickListener(
    private val position: Int,
    private val binding: ThumbnailBinding,
    private val model: MediaFileItem,
    private val holder: PhotoInnerView,
    private val selectionHandler: PhotoInnerHolder,
    private val adapter: PicturesAndVideosAdapter
) : View.OnLongClickListener{
    override fun onLongClick(view: View?): Boolean {
        if (adapter.pickingEnabled)
            return false

        if (adapter.allowPickingMultiple && !adapter.isThirdPartyIntent) {
            model.isHidden = true
            adapter.photos.add(model)
            adapter.pickerCallback?.invoke(position, model)
        } else {
            adapter.pickingEnabled = true
            // Refreshes all rows so they show the new selection mode.
            adapter.notifyDataSetChanged()
            model.isHidden = true
            adapter.photos.add(model)
            selectionHandler.updateSelection(holder)
            adapter.selectionCallback?.invoke(adapter.photos.size, adapter.photos, position, model)
        }
        return true

    }
}
