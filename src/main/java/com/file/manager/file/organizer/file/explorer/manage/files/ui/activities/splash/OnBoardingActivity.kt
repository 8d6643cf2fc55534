/*
 * Shows the onboarding screen: it inflates the onboarding layout, treats its root as a fragment
 * container, hands that container to SwitchableViewHolder and makes it the activity's content
 * view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentContainerView
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import app.binding.SwitchableViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.R

class OnBoardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("TAG", "onCreate: OnBoardingActivity")
        val rootView = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout's root element to be a FragmentContainerView, otherwise a
        // ClassCastException is thrown here.
        val containerView = rootView as FragmentContainerView
        // The same container is passed as both constructor arguments.
        SwitchableViewHolder(containerView, containerView)
        setContentView(containerView)
    }


}
