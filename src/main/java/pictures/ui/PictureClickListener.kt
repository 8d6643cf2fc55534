/*
 * Handles a tap on a thumbnail. In selection mode the tap toggles the item: the isHidden flag
 * marks it as selected, the item is added to or removed from the adapter's photos list, the icon
 * switches, and the selection callback gets the new count. Otherwise the tap goes to the picker
 * callback, after the item is first marked and added when multiple picking is allowed outside a
 * third-party intent.
 */
package pictures.ui

import android.view.View
import android.widget.ImageView
import app.binding.ThumbnailBinding
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PhotoInnerHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PhotoInnerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesAndVideosAdapter

class PictureClickListener(
    private val position: Int,
    private val binding: ThumbnailBinding,
    private val model: MediaFileItem,
    private val holder: PhotoInnerView,
    private val selectionHandler: PhotoInnerHolder,
    private val adapter: PicturesAndVideosAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (adapter.pickingEnabled) {
            val selectedModel = holder.model
            // The state is read from the holder's model, while the add and remove use the model
            // captured in this listener.
            if (selectedModel.isHidden){
                selectedModel.isHidden = false
                (binding.imageView as ImageView).setImageResource(R.drawable.ic_grouped_un_selected)
                adapter.photos.remove(model)
                selectionHandler.updateSelection(holder)
            } else {
                adapter.photos.add(model)
                (binding.imageView as ImageView).setImageResource(R.drawable.ic_grouped_selected)
                holder.model.isHidden = true
                selectionHandler.updateSelection(holder)
            }
            adapter.selectionCallback?.invoke(adapter.photos.size, adapter.photos, position, model)
        } else {
            if (adapter.allowPickingMultiple && !adapter.isThirdPartyIntent) {
                model.isHidden = true
                adapter.photos.add(model)
            }
            adapter.pickerCallback?.invoke(position, model)
        }
    }
}
