/*
 * Loads the editor's current result image into a crop view and turns it 90 degrees on each tap. On
 * save it writes the whole turned image as a JPEG to a new file. When the crop view reports back,
 * the shared view model's result URI points to that file. The loading dialog from AbsLoadingDialog
 * is shown through viewModel.showLoading before the write and hidden in onCropImageComplete.
 * Listeners are attached in onViewCreated and cleared in onDestroyView, so results only arrive
 * while the view exists.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.canhub.cropper.CropImageView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPhotoRotateBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog

class PhotoRotateFragment : AbsLoadingDialog<FragmentPhotoRotateBinding>(), CropImageView.OnCropImageCompleteListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoRotateBinding =
        { inflater, parent, attach -> FragmentPhotoRotateBinding.inflate(inflater, parent, attach) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before save is tapped, or the finished write never reaches
        // onCropImageComplete and the loading dialog stays up.
        binding.cropImageView.setOnCropImageCompleteListener(this)
        // The whole picture is kept: no crop window is shown, only turned.
        binding.cropImageView.isShowCropOverlay = false
        // If resultUri has no value yet, nothing is loaded and the view stays empty.
        viewModel.resultUri.value?.let { binding.cropImageView.setImageUriAsync(it) }
        // Turns add up: two taps give 180 degrees and four bring the picture back to where it
        // started.
        binding.rotateButton.setOnClickListener { binding.cropImageView.rotateImage(90) }
        // The turned picture is written whole to a new file in the editor's cache: the crop window
        // already covers it after turning (setting wholeImageRect here would map it unturned).
        binding.saveButton.setOnClickListener {
            // Hidden again in onCropImageComplete on both success and error.
            viewModel.showLoading()
            // Quality 95, and width and height 0 together with RequestSizeOptions.NONE ask for no
            // resizing, so the output keeps the turned image's own size.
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



    /**
     * Called once per save. Both branches hide the loading dialog and leave this screen.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val error = result.error
        if (error == null) {
            // Successfully got new bitmap
            Log.i("PhotoRotateFragmentLogs", "onCropImageComplete: Original bitmap: ${result.originalBitmap}")
            Log.i("PhotoRotateFragmentLogs", "onCropImageComplete: Original uri: ${result.originalUri}")
            Log.i("PhotoRotateFragmentLogs", "onCropImageComplete: Output bitmap: ${result.bitmap}")
            Log.i("PhotoRotateFragmentLogs", "onCropImageComplete: Output uri: ${result.getUriFilePath(view.context, false)}")
            Log.i("PhotoRotateFragmentLogs", "onCropImageComplete: uriContent: ${result.uriContent}")

            // The result changes only when the write succeeded and produced a content URI.
            // Otherwise the previous result stays.
            result.uriContent?.let { viewModel.updateResultUri(it) } // this will got android.net.Uri

        } else {
            // Handle error
            Log.e("PhotoRotateFragmentLogs", "$error Failed to crop image")
            showToast("Crop failed: ${error.message}")
        }
        viewModel.hideLoading()
        // popFrom pops only while photoRotateFragment is the current destination, so a late result
        // does not pop some other screen.
        popFrom(R.id.photoRotateFragment)
    }


    /**
     * Dropping the listeners keeps a write that finishes after the view is gone from calling back
     * into this fragment.
     */
    override fun onDestroyView() {
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
        super.onDestroyView()
    }
}
