/*
 * Fragment base that registers itself as a menu provider for the host activity. The menu is
 * attached only while the view lifecycle is at least STARTED.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.os.Bundle
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

abstract class BaseMenuFragment<VB : ViewBinding> : BaseFragment<VB>(), MenuProvider {
    override fun initView(savedInstanceState: Bundle?) {
        // Tying the provider to viewLifecycleOwner removes it automatically when the view is
        // destroyed, so a recreated view never registers twice.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
    }
}
