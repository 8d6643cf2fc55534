/*
 * Lets the user pick one of PhotoFilter's filters from a chip group and saves the filtered picture
 * as the new result. The view model's resultUri is observed and loaded into the editor view's
 * source. One PhotoEditor is built lazily over that view and shared by the chip listener and the
 * done button. Each filter gets a checkable chip tagged with its enum value, and the group's
 * checked state change listener applies the pick. Done saves through EditedImageStore, updates the
 * view model and pops this screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.filter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPhotoFilterBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor.EditedImageStore
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import com.google.android.material.chip.Chip
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter
import kotlinx.coroutines.launch

class PhotoFilterFragment: AbsLoadingDialog<FragmentPhotoFilterBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoFilterBinding =
        { inflater, parent, attach -> FragmentPhotoFilterBinding.inflate(inflater, parent, attach) }

    /**
     * Lazy, so it is first built inside onViewCreated, when the binding exists, and the same
     * instance is then reused.
     */
    private val photoEditor: PhotoEditor by lazy {
        requireContext()
        PhotoEditor.Builder(requireContext(), binding.photoEditorView).build()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultUri.observe(viewLifecycleOwner) {
            Log.i("PhotoFilterFragmentLogs", "observeData: resultUri: $it")
            // Skips the memory cache but keeps the disk cache, and loads each new result into the
            // editor's source image.
            Glide.with(requireActivity()).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                .into(binding.photoEditorView.source)
        }
        val editor = photoEditor
        // listener handed to the photo editor
        val listener = PhotoFilterListener(editor)
        // One chip per filter; the picked one is applied at once.
        PhotoFilter.values().forEach { filter ->
            binding.filterGroup.addView(Chip(requireContext()).apply {
                // A ChipGroup tracks checked chips by view id, so each chip needs its own id.
                id = View.generateViewId()
                // A name such as "AUTO_FIX" is shown as "auto fix".
                text = filter.name.lowercase().replace('_', ' ')
                // The chip carries its filter value, so no filter has to be parsed back from the
                // text.
                tag = filter
                // Without this the chip cannot be checked, and the group would report no change.
                isCheckable = true
            })
        }
        // Attached after all chips are added.
        binding.filterGroup.setOnCheckedStateChangeListener(listener)
        // The filtered picture becomes the new result.
        binding.doneButton.setOnClickListener {
            viewModel.showLoading()
            lifecycleScope.launch {
                try {
                    viewModel.updateResultUri(EditedImageStore.save(requireContext(), editor))
                } catch (e: Exception) {
                    showToast("Filter failed: ${e.message}")
                }
                // Runs after success and after failure, so loading always ends and the screen
                // always closes.
                viewModel.hideLoading()
                popFrom(R.id.photoFilterFragment)
            }
        }
    }

}
