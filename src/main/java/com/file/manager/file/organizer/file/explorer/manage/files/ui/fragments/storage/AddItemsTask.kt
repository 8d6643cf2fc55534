/*
 * Runs AddItemsCoroutine for the given fragment and items on the Default dispatcher, then hides
 * the fragment's progress indicator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.BreadcrumbScreenBinding
import app.model2.MediaFileItem

class AddItemsTask(private val fragment: DeviceStoragesFragment, private val listItems: ArrayList<MediaFileItem>) :
    Runnable {
    override fun run() {
        try {
            // launch returns at once, so the indicator below is hidden without waiting for the
            // coroutine. The catch only sees errors raised while launching, not ones thrown inside
            // the coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                AddItemsCoroutine(fragment, listItems).run()
            }
        } catch (e: Exception) {
            Log.e("DeviceStoragesFragment", "addItems: ${e.message}")
        }

        // The binding may already be gone when this runs
        try {
            (fragment.getBinding() as BreadcrumbScreenBinding).progressIndicator.hide()
        } catch (_: NullPointerException) {
        }
    }
}
