/*
 * Title-less sort picker pinned near the bottom-start corner. onCreate binds four
 * SortingComponentView rows, places the window on a transparent background and gives each row a
 * SortOrderClickListener. A click ends in applySortOrder, which dismisses the dialog, saves the
 * order under sort_order and hands the stored value to the callback.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import app.binding.FileViewBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.SortingComponentView
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper

class SortingDialog(context: Context, val callback: (result: Any) -> Unit) : Dialog(context) {

    /**
     * Built from the constructor context when the dialog object is created, before onCreate.
     */
    val preferences: PreferenceHelper = context.preferenceHelper()
    lateinit var binding: FileViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = layoutInflater.inflate(R.layout.dialog_sorting, null, false)

        // Every child view of the layout is required; a missing one is reported by its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T> requireView(id: Int): T =
            (d_2.z(id, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )) as T

        val sortByDateModified = requireView<SortingComponentView>(R.id.sortByDateModified)
        val sortByName = requireView<SortingComponentView>(R.id.sortByName)
        val sortBySize = requireView<SortingComponentView>(R.id.sortBySize)
        val sortByType = requireView<SortingComponentView>(R.id.sortByType)
        FileViewBinding(view as LinearLayout, sortByDateModified, sortByName, sortBySize, sortByType, 2).apply {
            binding = this
            setContentView(root)
        }

        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // With START and BOTTOM gravity, x and y act as offsets from the start and bottom
            // edges, so the dialog sits 50 px in from the start edge and 200 px up from the
            // bottom.
            layoutParams.gravity = Gravity.START or Gravity.BOTTOM
            layoutParams.x = 50 // Desired x-coordinate
            layoutParams.y = 200 // Desired y-coordinate
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // secondaryView takes option 0 and primaryView option 1, so they store 1 and 2, while
        // tertiaryView stores 4 and quaternaryView 16.
        binding.apply {
            secondaryView.setOnClickListener(
                SortOrderClickListener(
                    this@SortingDialog,
                    0
                )
            )
            primaryView.setOnClickListener(SortOrderClickListener(this@SortingDialog, 1))
            tertiaryView.setOnClickListener(SortOrderClickListener(this@SortingDialog, 2))
            quaternaryView.setOnClickListener(SortOrderClickListener(this@SortingDialog, 3))

        }
    }

    /**
     * Receives 1, 2, 4 or 16 from SortOrderClickListener; the dialog is dismissed before the
     * callback runs.
     */
    fun applySortOrder(sortOrder: Int) {
        this.dismiss()
        preferences.prefs.edit().putInt("sort_order", sortOrder).apply()
        // This local shadows the parameter. apply() updates the in-memory map before returning, so
        // the read gives back the value just written, for example 4 after a tertiaryView click;
        // default_sorting is used only when the key is missing.
        val sortOrder = preferences.prefs.getInt("sort_order", preferences.context.resources.getInteger(R.integer.default_sorting))
        callback.invoke(sortOrder)
    }
}
