/*
 * Handles a click in the layout-types sheet. With bid 0 it only calls J on the fragment. Any other
 * value stores the shared viewMode through the app config, runs listCallback if set, then calls J.
 */
package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAppConfig
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.LayoutTypesSheetDialogFragment

class LayoutTypeClickListener(private val layoutTypesSheetDialogFragment: LayoutTypesSheetDialogFragment, private val bid: Int) :
    View.OnClickListener {
    override // android.view.View.OnClickListener
    fun onClick(view: View?) {
        when (this.bid.toInt()) {
            0 -> {
                this.layoutTypesSheetDialogFragment.J()
            }
            else -> {
                getAppConfig(this.layoutTypesSheetDialogFragment.requireActivity()).setViewMode(LayoutTypesSheetDialogFragment.viewMode)
                // listCallback is read once into a local, so the null check and the call see the
                // same value.
                val function03 = LayoutTypesSheetDialogFragment.listCallback
                if (function03 != null) {
                    function03()
                }
                this.layoutTypesSheetDialogFragment.J()
            }
        }
    }
}
