/*
 * Builds a loading dialog from the loading_dialog layout entirely in the constructor. The layout
 * is inflated and three child views are checked in a fixed order. The root and description view
 * are wrapped in a binding, which becomes the dialog's content. The dialog cannot be cancelled by
 * the user, so its owner must dismiss it.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView
import app.binding.NoItemFoundBinding

class LoadingDialogHelper(val context: Context) {
    val binding: NoItemFoundBinding
    val dialog: Dialog

    init {
        this.dialog = Dialog(this.context)
        val view = LayoutInflater.from(this.context).inflate(R.layout.loading_dialog, null as ViewGroup?, false)
        // Every required child view must be present, otherwise the id of the missing one is reported.
        var missingId = R.id.animationView
        // missingId moves forward just before each lookup, so it always names the first view that
        // was not found. For example, if animationView is found but description is not, the error
        // names description.
        var found: NoItemFoundBinding? = null
        if ((d_2.z(R.id.animationView, view) as LottieAnimationView?) != null) {
            missingId = R.id.description
            val description = d_2.z(R.id.description, view) as MaterialTextView?
            if (description != null) {
                missingId = R.id.lblPlzWait
                if ((d_2.z(R.id.lblPlzWait, view) as MaterialTextView?) != null) {
                    found = NoItemFoundBinding(view as ConstraintLayout, description, 0)
                }
            }
        }
        if (found == null) {
            // A layout without any of the three views fails here at construction, before any
            // dialog exists.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        this.binding = found
        this.dialog.setContentView(binding.root)
        // Back presses and touches outside the dialog will not close it; only a dismiss() call on
        // dialog does.
        this.dialog.setCancelable(false)
        if (this.dialog.window != null) {
            // The window background is transparent, so only the inflated layout is drawn.
            this.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
