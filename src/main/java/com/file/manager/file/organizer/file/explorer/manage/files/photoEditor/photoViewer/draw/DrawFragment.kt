/*
 * Lets the user paint freehand strokes over the picture as edited so far. Each time the view is
 * created, a PhotoEditor is built over the binding's photoEditorView in brush mode with a white
 * 17-pixel shape. The undo button removes strokes through that editor. The done button saves
 * through EditedImageStore inside lifecycleScope, writes the result into the shared view model and
 * pops this screen. Progress is shown with this fragment's own LoadingDialog rather than the view
 * model's loading state.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.draw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentDrawBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.BaseFragment
import app.dialogs.LoadingDialog
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import kotlinx.coroutines.launch

class DrawFragment : BaseFragment<FragmentDrawBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDrawBinding =
        { inflater, parent, attach -> FragmentDrawBinding.inflate(inflater, parent, attach) }

    /**
     * Lazy, so the dialog is built with the context only on its first show, which comes after the
     * fragment is attached.
     */
    private val dialog by lazy { LoadingDialog(requireContext()) }

    private val shapeBuilder by lazy {
        ShapeBuilder().apply {
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            withShapeColor(-1)
            withShapeSize(17f)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new editor for each created view, so strokes from an earlier view are not carried
        // over.
        val photoEditor = PhotoEditor.Builder(requireContext(), binding.photoEditorView).build()
        // Drawing starts on the picture as edited so far.
        viewModel.resultUri.value?.let {
            // Both caches are skipped, so the image is read from the URI's current content instead
            // of an earlier cached decode.
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.photoEditorView.source)
        }
        // Brush mode has to be on for touches to draw; the shape builder then sets the stroke
        // colour and size.
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder)

        binding.undoButton.setOnClickListener { photoEditor.undo() }
        // The strokes are rendered into the picture, which becomes the new result.
        binding.doneButton.setOnClickListener {
            dialog.show()
            lifecycleScope.launch {
                try {
                    viewModel.updateResultUri(EditedImageStore.save(requireContext(), photoEditor))
                } catch (e: Exception) {
                    showToast("Drawing failed: ${e.message}")
                }
                // Reached after success and after failure, so the dialog always closes and the
                // screen always pops.
                dialog.dismiss()
                popFrom(R.id.drawFragment)
            }
        }
    }

}
