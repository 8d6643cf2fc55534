/*
 * Shows the favourites list and routes taps, search and back. onCreate asks the main view model to
 * load favourites. initView builds the adapter and attaches it, then starts collection and sets up
 * the toolbar. While the fragment is resumed, each favourites emission is converted to file
 * entries on the IO dispatcher and posted to the adapter on the main thread. Taps are handled by
 * the itemClick lambda given to the adapter.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callback.FragmentCallback
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileEntry
import event.OperationType as FileAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.navigateBack
import databinding.FragmentFavoriteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FavoriteFragment : StorageBaseClass<FragmentFavoriteBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * When true, back first clears the selection through updateSelection(null) before the usual
     * back handling.
     */
    var isSelectionMode = false

    /**
     * Assigned in initView before onPostViewCreated runs, since the collector submits lists to it.
     */
    private lateinit var adapter: FavoriteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diComponent.mainViewModel().loadFavorites()
    }

    override fun onLoadData() {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_item_search)
            setNavigationOnClickListener {
                // The toolbar's navigation icon takes the same path as back, including leaving
                // selection mode.
                onBackPressed()
            }
            setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
    }

    override fun onPostViewCreated() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection runs only while the fragment is resumed and restarts on each resume.
            // collectLatest cancels work on an older list once a newer one arrives, so only the
            // newest list reaches the adapter.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                diComponent.mainViewModel().favorites.collectLatest { favoritesEntity ->
                    val isListEmpty = favoritesEntity.isEmpty()

                    // map yields one entry per favourite, so isListEmpty, taken from the raw list,
                    // agrees with the size of the list the adapter gets.
                    val filteredFiles = favoritesEntity.asSequence().map { favoriteEntity ->
                        File(favoriteEntity.fullPath).toFileEntry(globalContext, true)
                    }.toList()

                    // Views are only touched on the main thread
                    withContext(Dispatchers.Main) {
                        // Update the adapter with the converted list
                        adapter.submitList(filteredFiles)
                        d_2.e(binding.noItemFound.root, isListEmpty)
                        d_2.c(binding.recyclerView, isListEmpty)
                    }
                }
            }
        }
    }

    /**
     *overridden methods
     *
     */
    override fun onBackPressed() {
        if (isSelectionMode) {
            updateSelection(null)
        }

        super.onBackPressed()
        d_2.R("favorite_backpress")
        navigateBack(R.id.favoriteFragment)
    }

    override fun onDismissed() {
        navigateTo(R.id.favoriteFragment, R.id.pinLockFragment)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Selection and the star's removals are reported to the favourites callback (mode 0).
        adapter = FavoriteAdapter(
            mainActivity,
            FragmentCallback(this, 0)
        ) { fileItem, idx ->
            // Folders open inside the storage browser, files are opened directly
            if (fileItem.isDirectory) {
                // The path and a from-favourites flag travel under these literal keys, so whoever
                // reads the bundle must use the same strings.
                val bundle = Bundle().apply {
                    putString(
                        "FAVORITE_FRAGMENT_ITEM_PATH",
                        fileItem.path
                    )
                    putBoolean("FROM_FAVORITE_FRAGMENT", true)

                }
                navigateToWithBundle(
                    R.id.favoriteFragment,
                    R.id.action_favoriteFragment_to_deviceStoragesFragment,
                    bundle
                )
            } else {
                openPath(R.id.favoriteFragment, fileItem.path)
            }
        }


        // Lets RecyclerView skip re-measuring itself when only the adapter contents change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        // The favourites screen starts collecting and sets up its toolbar once its view is made.
        onPostViewCreated()
        onLoadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code confirms the pending operation, and any other
        // result skips updateSelection here.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK) {
            updateSelection(FileAction.CONFIRMED)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_item_search, menu)
    }
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.search -> {
                // The category is set on the file view model before navigating, so it is already
                // in place when the search screen opens.
                diComponent.fileViewModel().searchCategory = "All"
                navigateTo(R.id.favoriteFragment, R.id.action_favoriteFragment_to_searchFragment)
                return true
            }
        }
        // Any other item is reported as unhandled.
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoriteBinding {
        return FragmentFavoriteBinding.inflate(layoutInflater)
    }
}
