package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.crop

import android.os.Bundle
import android.util.Log
import android.view.View
import com.canhub.cropper.CropImageView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import z6.l_2
import z6.m_2

class PhotoCropFragment : AbsLoadingDialog<Any>(),
    m_2 {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TODO()
    }

    override fun onDestroyView() {
        TODO()
    }

    // Called by the crop view once cropping has finished or failed.
    override fun g(view: CropImageView, result: l_2) {
        // A null n counts as success. Any other value is logged and shown to the user, and none of
        // the result fields are read.
        val error = result.n
        if (error == null) {
            Log.i(
                "PhotoCropFragmentLogs",
                "onCropImageComplete: Original bitmap: " + result.a
            )
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: Original uri: " + result.b)
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: Output bitmap: " + result.c)
            Log.i(
                "PhotoCropFragmentLogs", "onCropImageComplete: Output uri: " + l_2.a(
                    result, view.context
                )
            )
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: uriContent: " + result.i)
            // Only a non-null uri is passed on. A null one leaves the view model's current result
            // uri unchanged.
            val resultUri = result.i
            resultUri?.let {
                viewModel.updateResultUri(it)
            }
        } else {
            Log.e("PhotoCropFragmentLogs", "$error Failed to crop image")
            showMessage("Crop failed: ${error.message}")
        }
        // This runs after both branches, so the edit is marked complete even when cropping failed
        // or produced no uri.
        viewModel.onEditCompleted()
        // Navigation comes last, after the view model has been updated.
        navigateTo(R.id.photoCropFragment)
    }
}
