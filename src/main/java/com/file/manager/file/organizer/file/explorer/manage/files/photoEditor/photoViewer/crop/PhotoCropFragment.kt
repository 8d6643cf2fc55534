/*
 * Lets the user crop the picture as edited so far and hands the cropped file back to the shared
 * view model. The crop view loads the view model's current result URI. The crop button starts an
 * asynchronous crop that writes a JPEG at quality 95. The crop view then calls
 * onCropImageComplete, which stores the output URI, hides the loading state that was shown on the
 * click, and leaves this screen. Both crop view listeners are cleared in onDestroyView, so a crop
 * that finishes after the view is gone does not call back into this fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.crop

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.canhub.cropper.CropImageView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPhotoCropBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog

class PhotoCropFragment : AbsLoadingDialog<FragmentPhotoCropBinding>(),
    CropImageView.OnCropImageCompleteListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoCropBinding =
        { inflater, parent, attach -> FragmentPhotoCropBinding.inflate(inflater, parent, attach) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any crop can start, because the result only arrives through
        // onCropImageComplete and not as a return value.
        binding.cropImageView.setOnCropImageCompleteListener(this)
        // The crop starts from the picture as edited so far.
        viewModel.resultUri.value?.let { binding.cropImageView.setImageUriAsync(it) }
        // The cropped picture is written to a new file in the editor's cache.
        binding.cropButton.setOnClickListener {
            // Hidden again only in onCropImageComplete, on both the success and the failure path.
            viewModel.showLoading()
            // The requested width and height of 0 go with RequestSizeOptions.NONE, so the output
            // is not resized and keeps the size of the cropped area.
            binding.cropImageView.croppedImageAsync(
                Bitmap.CompressFormat.JPEG,
                95,
                0,
                0,
                CropImageView.RequestSizeOptions.NONE,
                Uri.fromFile(EditedImageStore.newFile(requireContext()))
            )
        }
    }

    override fun onDestroyView() {
        // Both callbacks are dropped before the view and binding go away.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
        super.onDestroyView()
    }

    // Called by the crop view once cropping has finished or failed.
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A null error counts as success. Any other value is logged and shown to the user, and none
        // of the result fields are read.
        val error = result.error
        if (error == null) {
            Log.i(
                "PhotoCropFragmentLogs",
                "onCropImageComplete: Original bitmap: " + result.originalBitmap
            )
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: Original uri: " + result.originalUri)
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: Output bitmap: " + result.bitmap)
            // The false argument asks the crop result for its file path without generating a
            // unique file name.
            Log.i(
                "PhotoCropFragmentLogs", "onCropImageComplete: Output uri: " + result.getUriFilePath(
                    view.context, false
                )
            )
            Log.i("PhotoCropFragmentLogs", "onCropImageComplete: uriContent: " + result.uriContent)
            // If the crop reports no content URI, the view model keeps its previous picture, but
            // the screen still closes below.
            val resultUri = result.uriContent
            resultUri?.let {
                viewModel.updateResultUri(it)
            }
        } else {
            Log.e("PhotoCropFragmentLogs", "$error Failed to crop image")
            showToast("Crop failed: ${error.message}")
        }
        // Runs after both branches, so the loading state is always cleared and this screen always
        // pops, whether the crop worked or not.
        viewModel.hideLoading()
        popFrom(R.id.photoCropFragment)
    }
}
