/*
 * Lets a subclass supply only an inflater and two hooks, while the base owns the binding and the
 * call order. onCreateDialog defers to createBottomSheetDialog, so a subclass can change the
 * dialog without touching the lifecycle.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a BottomSheetDialog whose content comes from
 * [bindingInflater]. Subclasses fill their views in setupViews and attach their
 * listeners in setupListeners; the binding exists between onCreateView and onDestroyView.
 */
abstract class RoundedBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    var _binding: VB? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws because of the !!.
     */
    val binding: VB
        get() = _binding!!

    /** The dialog the sheet lives in; subclasses may build another one. */
    open fun createBottomSheetDialog(): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createBottomSheetDialog()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false leaves attaching to the dialog, and the root is returned as the fragment's view.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before listeners, so a listener can rely on what setupViews did.
        setupViews()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun setupViews() {}

    open fun setupListeners() {}

    /** Closes the sheet. */
    fun dismissSheet() {
        // The isAdded check means a call made after the sheet has gone does nothing.
        if (isAdded) dismiss()
    }
}
