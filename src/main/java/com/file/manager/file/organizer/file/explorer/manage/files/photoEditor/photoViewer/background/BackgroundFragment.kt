/*
 * Runs the background tool: the current edit is shown over a chosen colour, and done paints it
 * centred on a square canvas filled with that colour. Colour chips are built from COLORS, each
 * carrying its colour as its tag; the checked chip sets backgroundColor and the preview
 * background. The finished square goes to a new cache file whose Uri becomes the next resultUri,
 * with the loading flag set meanwhile.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentBackgroundBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedBitmaps
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

/**
 * The background tool: the picture is set in the middle of a square of the picked colour.
 */
class BackgroundFragment : AbsLoadingDialog<FragmentBackgroundBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBackgroundBinding =
        { inflater, parent, attach -> FragmentBackgroundBinding.inflate(inflater, parent, attach) }

    /**
     * Starts as white, matching the chip checked first and the fallback when none is checked.
     */
    private var backgroundColor = Color.WHITE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultUri.value?.let {
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageView)
        }
        binding.imageView.setBackgroundColor(backgroundColor)

        COLORS.forEach { (name, color) ->
            binding.colorGroup.addView(Chip(requireContext()).apply {
                // Fresh ids keep the chips distinct in the group, so the checked ids map back to
                // one chip each.
                id = View.generateViewId()
                text = name
                tag = color
                isCheckable = true
                // Set while building, before the listener below is attached, so this initial check
                // does not run it.
                isChecked = color == backgroundColor
            })
        }
        binding.colorGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val color = checkedIds.firstOrNull()?.let { group.findViewById<View>(it)?.tag as? Int }
            // With nothing checked, or a chip whose tag is not an Int, the colour falls back to
            // white.
            backgroundColor = color ?: Color.WHITE
            binding.imageView.setBackgroundColor(backgroundColor)
        }

        binding.doneButton.setOnClickListener {
            val source = viewModel.resultUri.value ?: return@setOnClickListener
            // Captured before the coroutine starts so a chip tapped while saving does not change
            // the result.
            val color = backgroundColor
            viewModel.showLoading()
            lifecycleScope.launch {
                try {
                    val bitmap = EditedBitmaps.load(requireContext(), source)
                    // Example: a 400x300 picture gives a 400 by 400 square with the picture drawn
                    // at (0, 50), leaving a 50-pixel band of colour above and below.
                    val side = maxOf(bitmap.width, bitmap.height)
                    val framed = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
                    Canvas(framed).apply {
                        drawColor(color)
                        drawBitmap(
                            bitmap,
                            (side - bitmap.width) / 2f,
                            (side - bitmap.height) / 2f,
                            null
                        )
                    }
                    viewModel.updateResultUri(EditedImageStore.write(requireContext(), framed))
                } catch (e: Exception) {
                    showToast("Background failed: ${e.message}")
                }
                viewModel.hideLoading()
                popFrom(R.id.backgroundFragment)
            }
        }
    }

    companion object {
        /**
         * Label and colour pairs; the list order is the order the chips appear in.
         */
        private val COLORS = listOf(
            "White" to Color.WHITE,
            "Black" to Color.BLACK,
            "Grey" to Color.GRAY,
            "Red" to Color.RED,
            "Green" to Color.GREEN,
            "Blue" to Color.BLUE,
            "Yellow" to Color.YELLOW,
        )
    }
}
