/*
 * Adapter base for file lists that supports multi-selection through an ActionMode whose custom
 * view shows the count of selected rows. Rows are keyed by the hash code of their path. The key
 * set selectedIds is the single selection state. Methods that change the selection call
 * updateSelectionCount and notify the list, and emptying the set ends the mode. onCreateActionMode
 * clears the set, marks the mode active and shows the count view. onDestroyActionMode clears the
 * set again, drops the mode reference, redraws every row and tells selectionListener the mode has
 * ended.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base

import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callbacks.NativeAdManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.applyDefaults
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runWhenStarted
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import app.binding.SelectionActionBarBinding
import kotlinx.coroutines.launch
import layouts.MatchWidthLayoutParams
import listeners.StorageActionListener
import listutils.isIndexValid
import app.model2.MediaFileItem
import app.dropbox.selection.FileItemViewHolder
import selection.SelectionListAdapter

abstract class StorageBaseAdapter(
    val activity: MainActivity,
    val selectionListener: StorageActionListener? = null,
    itemClick: (MediaFileItem, Int) -> Unit
) : SelectionListAdapter<MediaFileItem>(NativeAdManager()), ActionMode.Callback {

    /** The row click as the holders call it: the item and its position. */
    val itemClick: (data: Any?, view: Any?) -> Unit = { data, view -> itemClick(data as MediaFileItem, view as Int) }

    /**
     * Returning false tells the framework the menu was not changed on this prepare pass.
     */
    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean = false

    var isActionModeActive: Boolean = false

    /**
     * Runs when the mode closes by any route, including through finishActMode.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        actionModeActive = false
        Log.i("StorageBaseAdapterLogs", "onDestroyActionMode: $mode")
        updateSelectionCount()
        selectedIds.clear()
        actionModeBinding.selectionCountText.setText("")
        actionMode = null
        notifyDataSetChanged()
        selectionListener?.onSelectionModeEnded()
    }

    var actionMode: ActionMode? = null

    init {
        activity.applyDefaults()
        activity.resources!!
    }

    protected val layoutInflater: LayoutInflater = activity.layoutInflater
    /**
     * Keys are path hash codes, not positions, so a selection stays with its file when the list is
     * reordered.
     */
    val selectedIds = mutableSetOf<Int>()
    protected val actionModeBinding = SelectionActionBarBinding.inflate(layoutInflater)

    fun getItemKey(position: Int): Int? {
        // An out-of-range position gives null, which callers treat as "skip this row".
        return if (position.isIndexValid(currentList)) return currentList[position].path.hashCode() else null
    }

    fun getSelectedItems(): ArrayList<MediaFileItem> {
        // Keeps currentList order, not the order in which rows were selected.
        return currentList.filter { selectedIds.contains(it.path.hashCode()) } as ArrayList<MediaFileItem>
    }

    fun getSelectedPaths(): ArrayList<String> = getSelectedItems().map { it.path } as ArrayList<String>

    /** Selects every row, as the Select All action does, and updates the count. */
    fun selectAll() {
        // Adds keys only, so rows that are already selected stay selected.
        for (i in 0 until itemCount) {
            val key = getItemKey(i) ?: continue
            selectedIds += key
        }
        updateSelectionCount()
        notifyDataSetChanged()
    }

    /** The chosen rows, under the name the list screens read them by. */
    @get:JvmName("selectedItemsList")
    val selectedItems: ArrayList<MediaFileItem>
        get() = getSelectedItems()

    /** The chosen rows, in the call form. */
    fun selectedItems(): ArrayList<MediaFileItem> = getSelectedItems()

    /** The chosen rows, under the name the document screens call. */
    fun selectedFiles(): ArrayList<MediaFileItem> = getSelectedItems()

    /** Whether the selection's action mode is showing ([isActionModeActive]). */
    @set:JvmName("setActionModeActiveValue")
    var actionModeActive: Boolean
        get() = isActionModeActive
        set(value) {
            isActionModeActive = value
        }

    /** Selects every row ([select] true), or clears the selection and ends the action mode. */
    fun selectAll(select: Boolean) {
        if (select) selectAll() else finishActMode()
    }

    /** Ends the action mode and clears the selection. */
    fun clearSelection() = finishActMode()

    fun setItemSelected(
        position: Int, selected: Boolean, updateCount: Boolean
    ) {
        // A position with no key leaves the selection unchanged.
        val id = getItemKey(position) ?: return
        // Returns early when the row already has the requested state, so there is no redraw, no
        // count update and no finish.
        when {
            selected && id in selectedIds -> return
            !selected && id !in selectedIds -> return
        }
        if (selected) selectedIds += id else selectedIds -= id

        // The redraw is deferred through runWhenStarted, while the selection set changes at once.
        activity.runWhenStarted { notifyItemChanged(position) }

        if (updateCount) updateSelectionCount()
        // Deselecting the last row ends the action mode.
        if (selectedIds.isEmpty()) finishActMode()
    }

    internal fun finishActMode() {
        try {
            // The finish and the destroy callback run inside a launched coroutine, so they happen
            // after this call returns. Any exception thrown while launching is only logged.
            d_2.I(activity).launch {
                actionMode?.finish()
                onDestroyActionMode(mode = actionMode)
            }
        } catch (e: Exception) {
            Log.e("StorageBaseAdapterLogs", "finishActMode: error: $e ")
        }
    }

    companion object {
        fun verifyHolder(holder: FileItemViewHolder) {
            // The comparison result is not used.
            holder.itemView.tag == holder
        }
    }

    /**
     * Nothing is handled, and false is returned, while no row is selected.
     */
    override fun onActionItemClicked(
        mode: ActionMode, item: MenuItem
    ): Boolean = selectedIds.isNotEmpty() && item.itemId.let {
        if (it == R.id.selectAll) {
            // Select All toggles. When every row is already selected, pressing it ends the mode
            // and so clears the selection.
            if (itemCount == selectedIds.size) {
                finishActMode()
            } else {
                actionMode?.let {mode->
                    mode.menu.findItem(R.id.selectAll).icon = ContextCompat.getDrawable(activity, R.drawable.ic_select_all)
                }
                selectedIds.clear()
                for (i in 0 until itemCount) {
                    val j = getItemKey(i) ?: continue
                    selectedIds += j
                    if (selectedIds.isEmpty()) {
                        finishActMode()
                    }
                }
                updateSelectionCount()
                notifyDataSetChanged()
            }
        }
        true
    }

    /**
     * Any earlier selection is dropped, so a new mode starts from zero. Returning true lets the
     * mode start.
     */
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu?): Boolean {
        selectedIds.clear()
        actionModeActive = true
        this.actionMode = actionMode
        val binding = actionModeBinding
        val selectionCountText = binding.selectionCountText
        selectionCountText.layoutParams = MatchWidthLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT)
        val textColor = ContextCompat.getColor(selectionCountText.context, R.color.heading_color)
        binding.selectionCountText.setTextColor(textColor)
        activity.menuInflater.inflate(R.menu.menu_select_all, menu)
        // The count text becomes the mode's title area, filling the width through the layout
        // params set above.
        this.actionMode!!.customView = selectionCountText
        selectionListener?.onSelectionModeStarted()
        return true
    }

    internal fun updateSelectionCount() {
        // The count is capped at itemCount. For example, 12 stored keys over a 10-row list shows
        // "10 selected".
        val selectionCount = selectedIds.size.let { if (it > itemCount) itemCount else it }
        val text = actionModeBinding.selectionCountText.text
        val newText = "$selectionCount selected"
        // The mode is invalidated only when the text actually changes, which avoids repeated
        // prepare calls.
        if (text != newText) {
            actionModeBinding.selectionCountText.text = newText
            actionMode?.invalidate()
        }
    }

    /** Binds a file row; subclasses whose rows are FileItemViewHolders override this one. */
    open fun bindView(holder: FileItemViewHolder, position: Int) {}

    /**
     * Casts every holder to FileItemViewHolder and forwards it to the open overload that
     * subclasses implement.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        bindView(holder as FileItemViewHolder, position)
    }

    protected fun inflateViewHolder(parent: ViewGroup?, viewType: Int): FileItemViewHolder {
        // viewType is used directly as the layout resource id. The view is not attached here
        // because RecyclerView attaches it.
        val inflate = layoutInflater.inflate(viewType, parent, false)
        return FileItemViewHolder(this, inflate)
    }
}
