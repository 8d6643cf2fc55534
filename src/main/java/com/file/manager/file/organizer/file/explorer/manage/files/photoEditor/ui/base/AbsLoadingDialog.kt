/*
 * Base for fragments that show a modal loading dialog while the shared view model's loadingState
 * is true. A single dialog is created on first need and reused afterwards. It is dismissed and
 * dropped in onDestroyView so it does not outlive the view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialogs.LoadingDialog

abstract class AbsLoadingDialog<VB : ViewBinding> : BaseFragment<VB>() {

    private var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoadingState()
    }

    override fun onStart() {
        super.onStart()
        observeLoadingState()
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    private fun observeLoadingState() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            Log.i("AbsLoadingDialogLogs", "observeLoadingState: loading: $loading")
            if (loading) {
                Log.i("AbsLoadingDialogLogs", "showLoadingDialog")
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(requireContext())
                }
                loadingDialog?.show()
            } else {
                Log.i("AbsLoadingDialogLogs", "hideLoadingDialog")
                // Dismisses only a dialog that is showing. A false state before any true is
                // ignored.
                loadingDialog?.takeIf { it.isShowing }?.dismiss()
            }
        }
    }
}
