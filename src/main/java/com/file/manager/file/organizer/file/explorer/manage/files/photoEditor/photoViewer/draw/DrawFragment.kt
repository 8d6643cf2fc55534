package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.draw

import android.os.Bundle
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.BaseFragment
import app.dialogs.LoadingDialog
import ui.g_2

class DrawFragment : BaseFragment<Any>() {

    /**
     * Created on first use, so requireContext() is only called once the fragment is attached.
     */
    private val dialog by lazy { LoadingDialog(requireContext()) }

    /**
     * These values are set once, on first access, and later reads return that same instance.
     */
    private val shapeBuilder by lazy {
        g_2().apply {
            b = -1
            a = 17f
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TODO()
    }

}
