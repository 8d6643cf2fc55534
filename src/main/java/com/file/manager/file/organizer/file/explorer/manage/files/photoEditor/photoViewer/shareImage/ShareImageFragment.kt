/*
 * Shows the image at the view model's imageUri with Glide and offers it for sharing. The Up button
 * closes the whole activity instead of stepping back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.shareImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFileUris
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentShareImageBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.BaseFragment

class ShareImageFragment : BaseFragment<FragmentShareImageBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShareImageBinding =
        { inflater, parent, attach -> FragmentShareImageBinding.inflate(inflater, parent, attach) }

    override fun onHomeSelected() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the image reloads whenever imageUri changes while the
        // view exists.
        viewModel.imageUri.observe(viewLifecycleOwner) { uri ->
            Glide.with(requireContext())
                .load(uri)
                .into(binding.imageView)
        }
        // The saved picture goes to the system share sheet.
        binding.shareButton.setOnClickListener {
            // Does nothing if imageUri has no value. The URI is sent as a one-item string list.
            viewModel.imageUri.value?.let { requireActivity().shareFileUris(listOf(it.toString())) }
        }
    }


}
