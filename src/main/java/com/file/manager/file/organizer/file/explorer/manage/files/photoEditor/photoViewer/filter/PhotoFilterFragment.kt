package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.filter

import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.b_2
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import com.google.android.gms.internal.ads.ph1
import g6.m_2
import ti.h_2

class PhotoFilterFragment: AbsLoadingDialog<Any>() {

    /**
     * First read in onViewCreated, so requireContext() runs only after the fragment is attached.
     */
    private val photoEditor: h_2 by lazy {
        requireContext()
        TODO()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner removes this observer when the view is destroyed, so recreating the
        // view doesn't stack observers.
        viewModel.resultUri.observe(viewLifecycleOwner) {
            Log.i("PhotoFilterFragmentLogs", "observeData: resultUri: $it")
            b_2.g(requireActivity()).m(it).d(m_2.a).q(true)
            TODO()
        }
        val editor = photoEditor
        // listener handed to the photo editor
        val listener = ph1()
        TODO()
    }

}
