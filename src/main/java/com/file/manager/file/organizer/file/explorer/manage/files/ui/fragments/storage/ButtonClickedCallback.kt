/*
 * Invoked with a string that it ignores; it ends the adapter's action mode, then asks the
 * selection listener to refresh.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

class ButtonClickedCallback(
    private val adapter: StorageAdapter,
) : (String) -> Unit {

    override fun invoke(it: String) {
        adapter.finishActMode()
        val selectionListener = adapter.selectionListener
        selectionListener?.onRefresh()
    }
}
