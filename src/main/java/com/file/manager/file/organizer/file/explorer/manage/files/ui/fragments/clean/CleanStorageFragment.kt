/*
 * Inflates the clean-storage layout and wraps its FrameLayout root in a binding; initView is
 * empty, so the screen shows the layout only.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.clean

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import app.binding.SwitchableFrameBinding

class CleanStorageFragment : BaseFragment<SwitchableFrameBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwitchableFrameBinding {
        // Both parameters are ignored: the fragment's own layoutInflater is used with no parent,
        // so the root's layout attributes are not resolved against a container.
        val rootView = layoutInflater.inflate(R.layout.fragment_clean_storage, null, false)
        if (rootView != null) {
            // The root must be a FrameLayout or the cast throws; 0 is passed as given.
            return SwitchableFrameBinding(0, rootView as FrameLayout)
        } else {
            throw NullPointerException("rootView")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
