/*
 * Holds no state of its own: each property reads or writes the session view model, which Koin
 * supplies. clear() resets the operation name to the empty no-operation marker and empties both
 * item lists.
 */
package explorer

import app.model2.FileDirItem
import app.viewmodel2.SessionViewModel
import com.dropbox.core.v2.files.Metadata
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The paste waiting on the Dropbox screen: operationType names it ("local_storage_copy",
 * "local_storage_move", "drop_box_copy", "drop_box_move", or "" for none), localItems are the
 * device files and dropboxItems the Dropbox items it takes. They are the shared session's
 * operation, localItems and dropboxItems, which the other screens fill when they send a copy or
 * move here.
 */
class OperationState : KoinComponent {
    /**
     * The injection is lazy, so the session is looked up in Koin on first property access, not at
     * construction.
     */
    private val session: SessionViewModel by inject()

    var operationType: String
        get() = session.operation
        set(value) {
            session.operation = value
        }

    val localItems: ArrayList<FileDirItem>
        get() = session.selectedLocalFiles

    /**
     * The cast checks only that dropboxItems is an ArrayList, not its elements; a non-Metadata
     * element fails only when it is read as Metadata.
     */
    @Suppress("UNCHECKED_CAST")
    val dropboxItems: ArrayList<Metadata>
        get() = session.dropboxItems as ArrayList<Metadata>

    fun clear() {
        operationType = ""
        localItems.clear()
        dropboxItems.clear()
    }
}
