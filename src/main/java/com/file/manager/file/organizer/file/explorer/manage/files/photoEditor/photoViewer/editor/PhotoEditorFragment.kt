/*
 * Runs the editor's hub screen. A HomeItemAdapter lists seven tools, and the position of the
 * tapped tool picks a navigation action to that tool's screen. The tools write their output into
 * the shared view model's resultUri and pop back. The observer here then reloads the picture into
 * photoEditorView. Saving renders the editor view to a bitmap and inserts and writes a media store
 * row through FileSaveHelper on the IO dispatcher. It then publishes the row on Q and later,
 * passes the URI to the helper and the view model, and moves on to the share screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPhotoEditorBinding
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base.AbsLoadingDialog
import app.worker.HomeItemAdapter
import ja.burhanrashid52.photoeditor.PhotoEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.PhotoEditorItem

/**
 * The editor's main screen: the picture as edited so far, the tools, and saving the result to the
 * media store.
 */
class PhotoEditorFragment : AbsLoadingDialog<FragmentPhotoEditorBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoEditorBinding =
        { inflater, parent, attach -> FragmentPhotoEditorBinding.inflate(inflater, parent, attach) }

    /**
     * Lazy, so one helper, with its lifecycle and LiveData observers, exists per fragment
     * instance. A host that is not a PhotoEditorActivity fails here with ClassCastException.
     */
    private val mSaveFileHelper by lazy {
        FileSaveHelper(requireActivity() as PhotoEditorActivity)
    }

    /**
     * Built on the current view each time, since the view is made again when a tool returns here.
     */
    private val photoEditor: PhotoEditor
        get() {
            // Throws IllegalStateException if the fragment is not attached, before any editor is
            // built.
            requireContext()
            return PhotoEditor.Builder(requireContext(), binding.photoEditorView).build()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The positions must match the order of the list submitted below; a position with no
        // branch does nothing.
        val toolsAdapter = HomeItemAdapter { position ->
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
        }
        binding.recyclerView.adapter = toolsAdapter
        // In the order of the positions above.
        toolsAdapter.submitList(
            listOf(
                PhotoEditorItem(R.drawable.ic_crop, R.string.crop),
                PhotoEditorItem(R.drawable.ic_rotate, R.string.rotate),
                PhotoEditorItem(R.drawable.ic_adjust, R.string.adjust),
                PhotoEditorItem(R.drawable.ic_filter, R.string.filter),
                PhotoEditorItem(R.drawable.ic_text, R.string.text),
                PhotoEditorItem(R.drawable.ic_draw, R.string.draw),
                PhotoEditorItem(R.drawable.ic_background, R.string.background),
            )
        )

        // Each tool's result comes back through the shared view model.
        viewModel.resultUri.observe(viewLifecycleOwner) { uri ->
            Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.photoEditorView.source)
        }

        binding.saveButton.setOnClickListener { saveToGallery() }
    }

    /**
     * Writes the edited picture as a new JPEG in the media store, then shows it on the share
     * screen.
     */
    private fun saveToGallery() {
        viewModel.showLoading()
        // Read once, so the whole save uses one editor built on the current view.
        val editor = photoEditor
        val resolver = requireContext().contentResolver
        // Built here on the main thread: the helper observes LiveData, which IO threads may not.
        val saveHelper = mSaveFileHelper
        lifecycleScope.launch {
            val savedUri = try {
                // Runs in lifecycleScope's main-thread context, before the switch to IO.
                val bitmap = editor.saveAsBitmap()
                withContext(Dispatchers.IO) {
                    // Fresh values: getMediaContentUri may add IS_PENDING, and insertImageUri adds
                    // the display name.
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    val volumeUri = FileSaveHelper.getMediaContentUri(values)
                    val uri = saveHelper.insertImageUri(
                        "IMG_${System.currentTimeMillis()}.jpg", values, volumeUri
                    )
                    // The stream is opened a second time, now to write the JPEG bytes. use closes
                    // it even if compress throws, and a null stream throws, which the catch below
                    // handles.
                    resolver.openOutputStream(uri)!!.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                    }
                    // The row was inserted as pending on Q and later; it is published now.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Cleared so the update changes only IS_PENDING and does not write the
                        // name and MIME type again.
                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                    uri
                }
            } catch (e: Exception) {
                // Any failure while rendering, inserting, writing or publishing ends here, shows a
                // toast and yields null.
                showToast("Save failed: ${e.message}")
                null
            }
            // Loading is cleared on both paths, but the next steps run only when a URI was saved.
            viewModel.hideLoading()
            if (savedUri != null) {
                // Set on the main thread, since the coroutine is back from withContext; LiveData's
                // value setter requires the main thread.
                mSaveFileHelper.saveResultLiveData.value = savedUri
                viewModel.setImageUri(savedUri)
                navigateToDestination(this@PhotoEditorFragment, R.id.action_photoEditorFragment_to_shareImageFragment)
            }
        }
    }

    companion object {
        @JvmStatic
        fun navigateToDestination(editorFragment: PhotoEditorFragment, actionId: Int) {
            editorFragment.navigateTo(R.id.photoEditorFragment, actionId)
        }

    }
}
