/*
 * Runs the adjust tool on the current edit: the picture from resultUri is shown, each slider move
 * recolours only that on-screen preview, and done repaints the full picture through the same
 * colour matrix. The painted bitmap is written to a new cache file, its Uri becomes the next
 * resultUri, and the loading flag brackets the work.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.adjust

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPhotoAdjustBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedBitmaps
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import kotlinx.coroutines.launch

/**
 * The adjust tool: brightness and contrast, previewed on the picture and painted into it on done.
 */
class PhotoAdjustFragment : AbsLoadingDialog<FragmentPhotoAdjustBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoAdjustBinding =
        { inflater, parent, attach -> FragmentPhotoAdjustBinding.inflate(inflater, parent, attach) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultUri.value?.let {
            // Both Glide caches are skipped so the latest edit file is decoded fresh instead of
            // reusing an earlier decode.
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageView)
        }
        binding.brightnessSlider.addOnChangeListener { _, _, _ -> preview() }
        binding.contrastSlider.addOnChangeListener { _, _, _ -> preview() }

        binding.doneButton.setOnClickListener {
            val source = viewModel.resultUri.value ?: return@setOnClickListener
            // The matrix is built from the sliders before the coroutine starts, so the saved
            // picture matches the preview at the moment done was tapped.
            val matrix = colorMatrix()
            viewModel.showLoading()
            lifecycleScope.launch {
                try {
                    val bitmap = EditedBitmaps.load(requireContext(), source)
                    val adjusted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    Canvas(adjusted).drawBitmap(bitmap, 0f, 0f, Paint().apply {
                        colorFilter = ColorMatrixColorFilter(matrix)
                    })
                    viewModel.updateResultUri(EditedImageStore.write(requireContext(), adjusted))
                } catch (e: Exception) {
                    showToast("Adjust failed: ${e.message}")
                }
                // Reached after success or a caught exception alike, so the loading flag is
                // cleared and the tool closes either way; after a failure resultUri keeps its
                // previous picture.
                viewModel.hideLoading()
                popFrom(R.id.photoAdjustFragment)
            }
        }
    }

    private fun preview() {
        binding.imageView.colorFilter = ColorMatrixColorFilter(colorMatrix())
    }

    /**
     * Contrast scales each colour around the middle grey; brightness then shifts it.
     */
    private fun colorMatrix(): ColorMatrix {
        val contrast = binding.contrastSlider.value
        val brightness = binding.brightnessSlider.value
        // Example: contrast 1.5 and brightness 0 give shift -64, so a channel at 128 stays 128 and
        // one at 200 becomes 236; contrast 1 and brightness 0 give the identity matrix. Results
        // are clamped to 0..255, and the alpha row leaves transparency as it was.
        val shift = 128f * (1f - contrast) + brightness
        return ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, shift,
                0f, contrast, 0f, 0f, shift,
                0f, 0f, contrast, 0f, shift,
                0f, 0f, 0f, 1f, 0f,
            )
        )
    }
}
