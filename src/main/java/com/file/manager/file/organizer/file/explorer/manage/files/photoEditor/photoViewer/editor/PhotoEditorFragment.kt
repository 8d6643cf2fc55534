package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor

import android.os.Bundle
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import app.worker.HomeItemAdapter

class PhotoEditorFragment : AbsLoadingDialog<Any>() {

    /**
     * The host activity must be PhotoEditorActivity, or this cast throws ClassCastException.
     * Building the helper registers observers on the activity, and lazy keeps that to a single
     * instance.
     */
    private val mSaveFileHelper by lazy {
        FileSaveHelper(requireActivity() as PhotoEditorActivity)
    }

    private val photoEditor by lazy {
        requireContext()
        TODO()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Positions 0–6 map to tools in a fixed order that must match the order of the tool list.
        // Any other position does nothing.
        HomeItemAdapter(listener = { position ->
            when (position) {
                0 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_photoCropFragment)
                }
                1 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_photoRotateFragment)
                }
                2 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_photoAdjustFragment)
                }
                3 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_photoFilterFragment)
                }
                4 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_addTextFragment)
                }
                5 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_drawFragment)
                }
                6 -> {
                    navigateToDestination(this,R.id.action_photoEditorFragment_to_backgroundFragment)
                }
            }
        })

        TODO()
    }

    companion object {
        @JvmStatic
        fun navigateToDestination(editorFragment: PhotoEditorFragment, actionId: Int) {
            // photoEditorFragment is passed as the source destination for every action, so
            // actionId must belong to that screen.
            editorFragment.navigateAction(R.id.photoEditorFragment, actionId)
        }

    }
}
