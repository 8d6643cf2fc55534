/*
 * Shows a dialog with no title bar, on a transparent window, that the user cannot cancel. Its
 * content is the inflated loading-progress layout, which holds a Lottie animation view. All setup
 * runs in onCreate, so nothing is inflated until the dialog is first created.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import app.binding.SwitchableViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.card.MaterialCardView

class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches no longer cancel the dialog, so the caller has to
        // dismiss it.
        setCancelable(false)

        val view = layoutInflater.inflate(R.layout.dialog_loading_progress, null, false)

        val id = R.id.animation_view
        // If the lookup yields null, onCreate throws a NullPointerException that names the missing
        // resource, before any content is set.
        val animationView = d_2.z(id, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // The binding is built for its side effects; the card itself is the content view.
        val cardView = view as MaterialCardView
        SwitchableViewHolder(cardView, animationView, 3)
        setContentView(cardView)
    }
}
