/*
 * Gives each photo editor screen a view binding that exists only while its view does, plus the
 * PhotoViewerViewModel that Koin injects. A subclass supplies bindingInflater, onCreateView builds
 * the binding from it, and onDestroyView drops it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import org.koin.android.ext.android.inject

/**
 * Base for the photo editor's screens: inflates the screen's view binding and shares the editor's
 * state (the picture being edited) through the app-wide PhotoViewerViewModel.
 */
abstract class BaseFragment<VB : ViewBinding> : BaseNavFragment() {

    /**
     * Called with attachToParent false, because the fragment hands the root back to the system
     * itself.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    val viewModel: PhotoViewerViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding never outlives the view; reading binding after this
        // point throws.
        _binding = null
    }
}
