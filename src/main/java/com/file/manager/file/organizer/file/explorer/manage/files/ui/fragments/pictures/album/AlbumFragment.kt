/*
 * Lists either the image or the video albums, depending on the "from" argument. initView builds
 * the TagAdapter, attaches it, then starts observing the matching album LiveData, which pushes
 * each new list into the adapter. The adapter is lateinit, so it must exist before observation
 * starts. Tapping an album stores its items in the view model as the selected album, then
 * navigates to the album items screen with the folder name, the tapped position and the same
 * "from" value.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.albums.TagAdapter
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import databinding.FragmentAlbumBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.imageAlbums
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setSelectedAlbum
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.submitItems
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.videoAlbums

class AlbumFragment : BaseFragment<FragmentAlbumBinding>() {

    private lateinit var adapter: TagAdapter
    /**
     * Read once, on first use. Null, or any value other than "images" or "videos", means no album
     * data is observed and a tap stores the album without navigating.
     */
    private val navigationFrom by lazy {
        arguments?.getString("from")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAlbumBinding {
        // Inflates through the fragment's own layoutInflater with no parent, so the passed
        // inflater and parent go unused.
        val view = layoutInflater.inflate(R.layout.fragment_album, null, false)
        // The binding needs the list view; if it is absent, creation stops with the missing id's
        // resource name.
        val recyclerView = d_2.z(R.id.recyclerView, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.recyclerView
                    )
                }"
            )
        return FragmentAlbumBinding(
            view as LinearLayout,
            recyclerView
        )
    }

    override fun onPostViewCreated() {
        Log.i("AlbumFragmentLogs", "observerData: $navigationFrom")
        navigationFrom?.let {
            when (it) {
                "images" -> {
                    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and
                    // resume for a new view.
                    getDiComponent().viewModel().imageAlbums.observe(viewLifecycleOwner) {
                        Log.i("AlbumFragmentLogs", "observerData: ${it.size}")
                        adapter.submitItems(it)
                    }
                }

                "videos" -> {
                    getDiComponent().viewModel().videoAlbums.observe(viewLifecycleOwner) {
                        Log.i("AlbumFragmentLogs", "observerData: ${it.size}")
                        adapter.submitItems(it)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The callback receives the album's items, its position and its name; a null item list is
        // stored as empty.
        adapter = TagAdapter(-1) { list, index, name ->
            getDiComponent().viewModel().setSelectedAlbum(getGlobalContext(), list ?: emptyList())
            when (navigationFrom) {
                "images" -> {
                    navigateToWithBundle(
                        R.id.albumFragment,
                        R.id.action_albumFragment_to_albumItemsFragment,
                        bundleOf("folderName" to name, "position" to index, "from" to "images")
                    )
                }

                "videos" -> {
                    navigateToWithBundle(
                        R.id.albumFragment,
                        R.id.action_albumFragment_to_albumItemsFragment,
                        bundleOf("folderName" to name, "position" to index, "from" to "videos")
                    )
                }
            }
        }
        getBinding().recyclerView.adapter = adapter

        // The album list starts observing once its view is made.
        onPostViewCreated()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
