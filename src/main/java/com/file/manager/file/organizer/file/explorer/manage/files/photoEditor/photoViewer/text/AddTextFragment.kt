/*
 * Runs the text tool on the current edit: a PhotoEditor is built over the layout's
 * PhotoEditorView, the picture from resultUri is loaded into its source image, and each add places
 * the typed text on it as a separate view. Done renders the picture with those views into a new
 * cache file, whose Uri becomes the next resultUri, while the loading flag is raised.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.text

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddTextBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import ja.burhanrashid52.photoeditor.PhotoEditor
import kotlinx.coroutines.launch

/**
 * The text tool: the typed text is placed on the picture (it can then be moved and scaled), and
 * done renders it into the picture.
 */
class AddTextFragment : AbsLoadingDialog<FragmentAddTextBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddTextBinding =
        { inflater, parent, attach -> FragmentAddTextBinding.inflate(inflater, parent, attach) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photoEditor = PhotoEditor.Builder(requireContext(), binding.photoEditorView).build()
        viewModel.resultUri.value?.let {
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.photoEditorView.source)
        }

        binding.addButton.setOnClickListener {
            val text = binding.textInput.text?.toString().orEmpty()
            // Empty or whitespace-only input adds nothing and only shows a hint.
            if (text.isBlank()) {
                showToast("Type a text first")
            } else {
                photoEditor.addText(text, Color.WHITE)
                // Clearing the field means each add starts from an empty input, so tapping add
                // again does not duplicate the text.
                binding.textInput.setText("")
            }
        }
        binding.doneButton.setOnClickListener {
            viewModel.showLoading()
            lifecycleScope.launch {
                try {
                    viewModel.updateResultUri(EditedImageStore.save(requireContext(), photoEditor))
                } catch (e: Exception) {
                    showToast("Text failed: ${e.message}")
                }
                // Reached after success or a caught exception, so loading ends and the tool closes
                // either way; on failure resultUri is left as it was.
                viewModel.hideLoading()
                popFrom(R.id.addTextFragment)
            }
        }
    }
}
