/*
 * Shows a no-connection screen. createBinding first checks that the image, description, title and
 * tryAgain views exist in the inflated layout. initView then calls onLoadData to wire the button.
 * Back navigation runs the parent's handling and then moves from this fragment to the home
 * fragment. The order of the checks decides which ID is reported when a view is missing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.connectivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui.listeners.DispatchClickListener
import app.binding.ButtonBarBinding

class ConnectInternetFragment : BaseFragment<ButtonBarBinding>() {

    override fun onBackPressed() {
        super.onBackPressed()
        // navigateTo is given this fragment's ID as the source and homeFragment as the target,
        // after the parent's back handling has run.
        navigateTo(R.id.connectInternetFragment, R.id.homeFragment)
    }

    override fun onLoadData() {
        // The click is routed through a DispatchClickListener built with code 27 and this
        // fragment.
        binding.actionButton.setOnClickListener(DispatchClickListener(27, this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonBarBinding {
        val view = layoutInflater.inflate(R.layout.fragment_connect_internet, null, false)
        // i always holds the ID under test, so a failed check drops out of the nesting with i
        // naming the missing view; for example, a missing lblTitle leaves i = R.id.lblTitle for
        // the error message.
        var i = R.id.imageView2
        if ((d_2.z(i, view) as ImageView?) != null) {
            i = R.id.lblDescription
            if ((d_2.z(i, view) as MaterialTextView?) != null) {
                i = R.id.lblTitle
                if ((d_2.z(i, view) as MaterialTextView?) != null) {
                    i = R.id.tryAgain
                    (d_2.z(i, view) as MaterialButton?)?.let {
                        // Only the root and the button go into the binding; the image and two text
                        // views are checked for presence only.
                        return ButtonBarBinding(view as ConstraintLayout, it)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The buttons get their listeners once the view is made.
        onLoadData()
    }
}
