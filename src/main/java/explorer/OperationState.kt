package explorer

import app.model2.FileDirItem
import com.dropbox.core.v2.files.Metadata

/**
 * The paste waiting on the Dropbox screen: operationType names it ("local_storage_copy",
 * "local_storage_move", "drop_box_copy", "drop_box_move", or "" for none), localItems are the
 * device files and dropboxItems the Dropbox items it takes.
 */
class OperationState {
    var operationType: String = ""
    val localItems: ArrayList<FileDirItem> = ArrayList()
    val dropboxItems: ArrayList<Metadata> = ArrayList()

    fun clear() {
        operationType = ""
        localItems.clear()
        dropboxItems.clear()
    }
}
