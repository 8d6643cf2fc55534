/*
 * Holds the progress dialog's views once they are found; the constructor takes them all, so this
 * class does no lookup itself.
 */
package binding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the operation progress dialog (layout dialog_copy_move__progress), found by
 * CopyMoveDialogBinding.
 */
class ProgressBinding(
    private val rootView: ConstraintLayout,
    val cancel: ImageView,
    val description: MaterialTextView,
    val progressBar: LinearProgressIndicator,
    val title: MaterialTextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type itself, so callers get the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
