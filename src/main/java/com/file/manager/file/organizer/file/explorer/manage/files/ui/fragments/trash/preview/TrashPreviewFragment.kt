/*
 * Shows a full-size preview of one trashed or safe-folder file and wires its action buttons.
 * initView reads the file path from the shared fileViewModel, choosing trashEntity or
 * safeFolderEntity by isTrash. It sets the action bar title, loads the image with Glide and then
 * attaches the click listeners. A file-level extension lets contentView, typed as Any, take a
 * listener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import app.binding.ImagePreviewBinding
import utils.FileUtils
import java.io.File

class TrashPreviewFragment : BaseFragment<ImagePreviewBinding>() {
    
    fun clickListeners() {
        binding.layoutRestore.apply {
            // titleText gets type 0 (delete) and contentView gets type 1 (restore or unlock). The
            // contentView call resolves to the Any extension below.
            titleText.setOnClickListener(TrashPreviewClickListener(this@TrashPreviewFragment, 0))
            contentView.setOnClickListener(TrashPreviewClickListener(this@TrashPreviewFragment, 1))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImagePreviewBinding {
        return ImagePreviewBinding.inflate(inflater, container, false)
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        val fileViewModel = diComponent.fileViewModel
        // orEmpty keeps File from receiving null when the entity or its path is missing.
        val path = if (fileViewModel.isTrash) fileViewModel.trashEntity?.newPath.orEmpty()
                    else                       fileViewModel.safeFolderEntity?.newPath.orEmpty()
        val file = File(path)
        mainActivity.supportActionBar?.title = FileUtils.displayName(file)
        
        // Glide receives the nullable path directly, unlike the title.
        Glide.with(requireContext()).asDrawable().load(
            if (fileViewModel.isTrash)   fileViewModel.trashEntity?.newPath
            else                         fileViewModel.safeFolderEntity?.newPath
        ).into(binding.imageViewer)

        // Listeners are attached last, once the binding is inflated and the view model has been
        // read.
        clickListeners()
    }
    
}

/**
 * DeleteRestoreBinding keeps contentView as Object (its type differs between the layouts it
 * binds); in the preview's bar it is the restore button.
 */
private fun Any.setOnClickListener(listener: android.view.View.OnClickListener) =
    (this as android.view.View).setOnClickListener(listener)
