/*
 * Only holds references handed in by its creator. There is no inflate or bind, so the views are
 * found elsewhere and the creator decides that they belong to rootView. getRoot returns that root,
 * and nothing is looked up or checked here.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the details dialog of several items (dialog_details), under the names its caller
 * gives them: close, the total size, the item count and the three labels. [layoutType] is kept as
 * the dialog hands it.
 */
class DialogDetailsBinding(
    private val rootView: LinearLayout,
    val confirmButton: MaterialButton,
    val titleView: MaterialTextView,
    val messageView: MaterialTextView,
    val detailView: MaterialTextView,
    val fieldView: MaterialTextView,
    val extraView: MaterialTextView,
    val layoutType: Int
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
