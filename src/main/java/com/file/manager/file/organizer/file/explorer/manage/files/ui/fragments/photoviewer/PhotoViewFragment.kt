/*
 * Shows a swipeable pager of picture paths taken from the shared view model's photo viewer list,
 * with a toolbar and an actions bar for share, copy, move, delete, edit, favorite and a more menu.
 * The observer on that list keeps the fragment's own `paths` copy, the adapter and the pager
 * position in step, starting on the path that was selected when the fragment was created.
 * Deleting, trashing or removing a picture edits `paths` directly, pushes a copy to the adapter
 * and asks the file view model to drop the path from the screen the viewer was opened from; the
 * viewer backs out once nothing is left. Page changes refresh the "n/size" title and the favorite
 * icon. Going back requests a reload of images when favorites changed, and back, copy/move and
 * delete all run inside `overInterAds`.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer

import ads.BannerAdView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.R.id as Id
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseMenuFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNotNullOrEmpty
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.overInterAds
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import app.binding.PhotoViewFragmentBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.OperationType as FileCategory
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.ScreenHooks
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.activityOrNull
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.fileViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.getFavorites
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.moveToTrash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.newInstance
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.photoViewer
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.removeDeleted
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.renamePath
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.repository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.selectedPath
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.toggleFavorites
import photoviewer.PhotoViewerAdapter
import photoviewer.StorageSelectedCallback

class PhotoViewFragment :
    BaseMenuFragment<PhotoViewFragmentBinding>(), ScreenHooks {
    /**
     * Set in onCreate from the shared selected path; the observer looks it up in every new list to
     * choose the starting page.
     */
    private var initialPath: String = ""
    /**
     * Read in viewCreated: when set and its file is gone from disk, it is pruned from the shared
     * list before the pager is bound.
     */
    var targetPath: String = ""

    /**
     * Only the latest favorite lookup is kept; updateFav cancels the previous job so an older
     * result can't overwrite the icon after a fast swipe.
     */
    private var favoriteJob: Job? = null

    /**
     * Set by toggling a favorite or by a permanent delete; onBackPressed then calls setResult so
     * the images list behind reloads.
     */
    private var favoriteChanged = false
    private var controlsHidden = false

    // Tapping a photo toggles the toolbar and the actions bar
    val adapter by lazy {
        // Views are made VISIBLE at the start of each fade and set GONE only at the end of a fade
        // to 0, so a fade-in from GONE is seen and a hidden bar no longer takes touches.
        PhotoViewerAdapter { path: String, _: Int ->
            controlsHidden = !controlsHidden
            val alpha = if (controlsHidden) 0f else 1f
            with(binding) {
                actionsLayout.animate().alpha(alpha)
                    .withStartAction { actionsLayout.visibility = View.VISIBLE }
                    .withEndAction { if (alpha == 0f) actionsLayout.visibility = View.GONE }
                    .start()
                previewToolbar.animate().alpha(alpha)
                    .withStartAction { previewToolbar.visibility = View.VISIBLE }
                    .withEndAction { if (alpha == 0f) previewToolbar.visibility = View.GONE }
                    .start()
            }
        }
    }

    /** The pager's adapter under the name the viewer's menu listener uses. */
    val pagerAdapter: PhotoViewerAdapter
        get() = adapter

    /**
     * Null until the banner load callback delivers an ad; attachBannerAd does nothing while it is
     * null.
     */
    private var bannerAd: BannerAdView? = null

    /**
     * The fragment's own copy of the observed list; removals edit it in place and getCurrentPath
     * indexes it with the pager position.
     */
    var paths = ArrayList<String>()

    companion object {
        const val TAG = "PhotoViewerFragmentLogs"
        // Start page used when initialPath is not in the list.
        const val defaultPosition = 0
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips positions `paths` doesn't hold, because updateFav reads `paths[index]`
                // without a check.
                if (position !in 0 until (paths.size)) return
                // The title is one-based, e.g. position 2 of 5 items shows "3/5".
                updateTitle(position, paths.size)
                updateFav(position)
            }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoViewFragmentBinding {
        return PhotoViewFragmentBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter and observers are bound before clickListeners wires the buttons.
        viewCreated(savedInstanceState)
        clickListeners()
    }

    override fun viewCreated(savedInstanceState: Bundle?) {
        super.viewCreated(savedInstanceState)
        // Reassigning the pruned list notifies observers, so the pager never gets the missing file
        // as a page.
        if (targetPath.isNotEmpty() && !File(targetPath).exists()) {
            val listOfPaths = appViewModel.photoViewer.paths.value

            if (!listOfPaths.isNullOrEmpty()) {
                listOfPaths.removeIf { it -> it == targetPath }
                appViewModel.photoViewer.paths.value = listOfPaths
            }
        }

        with(binding.viewPager) {
            adapter = this@PhotoViewFragment.adapter
            registerOnPageChangeCallback(pageChangeCallback)
        }
        observeDataChanges()
        // Called before loading as well, so a banner still held from an earlier view of this
        // fragment is shown at once.
        attachBannerAd()
        // Load banner ad when online
        if (activity?.isNetworkAvailable() == true) {
            activity?.let {
                AdsUtil.loadBanner(it, getString(R.string.preview_banner), { ad ->
                    bannerAd = ad
                    attachBannerAd()
                }, {
                    d_2.b(binding.shimmerLayout.root)
                })
            }
        } else {
            d_2.b(binding.shimmerLayout.root)
        }
    }

    private fun observeDataChanges() {
        Log.d(TAG, "observeDataChanges: currentItemNotSet: ${true}")
        appViewModel.photoViewer.paths.observe(viewLifecycleOwner) { results ->
            Log.i(TAG, "observeDataChanges: $results")
            // Copied so later removals on `paths` don't change the list the observer received.
            paths = ArrayList(results)
            adapter.submitList(results)
            // For results [a, b, c] and initialPath b the index is 1; if initialPath is absent
            // indexOfFirst gives -1, takeIf turns it into null and the index becomes 0.
            val index =
                results
                    .indexOfFirst { it == initialPath }
                    .takeIf { it >= 0 } ?: defaultPosition

            // Passing false jumps to the page without a smooth-scroll animation.
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_viewer, menu)
    }

    override fun clickListeners() {
        with(binding) {

            share.setOnClickListener(PhotoViewClickListener(this@PhotoViewFragment, 0))

            copyTo.setOnClickListener {
                getCurrentPath()?.let { path ->
                    copyMove(isCopy = true, path = path)
                }
            }

            moveTo.setOnClickListener {
                getCurrentPath()?.let { path ->
                    copyMove(isCopy = false, path = path)
                }
            }

            delete.setOnClickListener {
                getCurrentPath()?.let { path ->
                    this@PhotoViewFragment.delete(path)
                }
            }

            // The editor opens on the current picture.
            edit.setOnClickListener(PhotoViewClickListener(this@PhotoViewFragment, 4))

            previewToolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            // Toolbar menu items
            previewToolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Opens the more menu sheet with a listener that gets both this fragment and the
            // sheet.
            R.id.openSheet -> MoreMenuSheet
                .newInstance(fromViewer = true)
                .apply {
                    setListener(
                        PhotoMenuActionListener(
                            this@PhotoViewFragment,
                            this
                        )
                    )
                }.show(activityOrNull!!.supportFragmentManager, "more_menu_dialog")

            R.id.favorite -> {
                // The flag is raised before the toggle, so going back requests a reload even when
                // no path is current.
                this@PhotoViewFragment.favoriteChanged = true
                getCurrentPath()?.let {
                    appViewModel.fileViewModel.toggleFavorites(listOf(it))
                    // The icon is refreshed for the page still shown, through the same delayed
                    // lookup used on swipes.
                    updateFav(binding.viewPager.currentItem)
                }
            }
        }
        // Returns false for every item, handled or not.
        return false
    }

    fun getCurrentPath(): String? {
        val currentIndex = binding.viewPager.currentItem
        // Returns null when the check on the current index fails, for example once deletions have
        // emptied the list.
        return if (paths.isNotNullOrEmpty(currentIndex)) paths[currentIndex] else null
    }

    private fun updateTitle(
        position: Int,
        size: Int,
    ) {
        binding.previewToolbar.title = "${position + 1}/$size"
    }

    /**
     * A rename from the more menu: the stored lists follow the new path.
     */
    fun onRenamed(oldPath: String, newPath: String) {
        appViewModel.fileViewModel.renamePath(oldPath, newPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the view exists so the first observer callback can pick the start page.
        initialPath = appViewModel.photoViewer.selectedPath
        // The shown flag is cleared before a fresh interstitial is loaded for this screen.
        AdsUtil.interstitialShown = false
        context?.let {
            AdsUtil.loadInterstitial(it)
        }
    }

    fun copyMove(
        isCopy: Boolean,
        path: String,
    ) {
        overInterAds {
            CopyMoveItemsDialog
                .newInstance(isCopy)
                .apply {
                    setListener(
                        StorageSelectedCallback(
                            this@PhotoViewFragment,
                            this,
                            path,
                            isCopy
                        )
                    )
                }.show(activityOrNull!!.supportFragmentManager, "copy_move_dialog")
        }
    }

    override fun onDismissed() {
        // The lock source id is recorded in the view model before navigating from this viewer to
        // the lock screen.
        appViewModel.fileViewModel.lockSourceId = Id.photoViewerFragment
        navigateTo(
            Id.photoViewerFragment,
            Id.selectLockFragment
        )
    }

    override fun onBackPressed() {
        // The reload is requested before the ad step, so it happens however the interstitial ends.
        if (favoriteChanged) setResult(FileCategory.IMAGES)

        overInterAds {
            d_2.R("picture_preview_backpress")
            AdsUtil.showInterstitial(requireActivity()) { shown ->
                AdsUtil.interstitialShown = shown
                // Navigation waits for the interstitial callback; whether an ad was shown is
                // stored in AdsUtil.interstitialShown before going back.
                super.onBackPressed()
            }
        }
    }

    fun delete(path: String) {
        overInterAds {
            DeleteBottomSheet
                .newInstance({ deletePermanently ->
                    if (deletePermanently) {
                        // Only a successful permanent delete updates favorites, the pager and the
                        // origin screen's list; on failure nothing changes.
                        activityOrNull!!.deleteFiles(c_2.r0(path), false) { isDeleted ->
                            if (isDeleted) {
                                // A permanently deleted file is marked as a favorite change, and
                                // it is dropped from favorites if it was one, so the caller
                                // refreshes its images list.
                                favoriteChanged = true

                                // The path is dropped from favorites, so the favorites list never
                                // points at a deleted file.
                                appViewModel.fileViewModel.removeFromFavorites(listOf(path))
                                paths.remove(path)
                                // The adapter gets a fresh copy, not the list that later removals
                                // keep editing.
                                val updatedPaths = ArrayList(paths)
                                appViewModel
                                    .fileViewModel
                                    .removeDeleted(currentScreen(), c_2.N(path))

                                adapter.submitList(updatedPaths)
                                // The title is recounted from the new size, e.g. 4 items left
                                // shows "n/4".
                                updateTitle(binding.viewPager.currentItem, updatedPaths.size)

                                // Navigate back only if no items left
                                if (paths.isEmpty()) {
                                    onBackPressed()
                                }
                            }
                        }
                    } else {
                        // Trashing updates the pager and the origin screen only after moveToTrash
                        // calls back; favoriteChanged is not raised here.
                        moveToTrash(listOf(path), FileCategory.IMAGES) {
                            paths.remove(path)
                            val updatedPaths = ArrayList(paths)
                            appViewModel
                                .fileViewModel
                                .removeDeleted(currentScreen(), c_2.N(path))

                            adapter.submitList(updatedPaths)
                            updateTitle(binding.viewPager.currentItem, updatedPaths.size)

                            // Navigate back only if no items left
                            if (paths.isEmpty()) {
                                onBackPressed()
                            }
                        }
                    }
                }, false)
                .show(childFragmentManager, "delete_dialog")
        }
    }

    /**
     * A picture moved out of view (to the trash or the safe folder) leaves the pager; the viewer
     * closes when none is left.
     */
    fun onPathRemoved(path: String) {
        // Same steps as after a delete, with the file view model taken from diComponent.
        paths.remove(path)
        val updatedPaths = ArrayList(paths)
        diComponent
            .fileViewModel()
            .removeDeleted(currentScreen(), c_2.N(path))

        adapter.submitList(updatedPaths)
        updateTitle(binding.viewPager.currentItem, updatedPaths.size)

        // Navigate back only if no items left
        if (paths.isEmpty()) {
            onBackPressed()
        }
    }

    /**
     * The screen the viewer was opened from; its list drops what is deleted here.
     */
    private fun currentScreen(): Int =
        findNavController().previousBackStackEntry?.destination?.id ?: Id.photoViewerFragment

    /**
     * Asks for the given category to be loaded again, so the screen behind shows the changes.
     */
    private fun setResult(category: FileCategory) {
        // Asks the file view model to load the given category again.
        diComponent.fileViewModel().updateMode(category)
    }

    private fun attachBannerAd() {
        // Show banner if loaded
        bannerAd?.let { ad ->
            d_2.b(binding.shimmerLayout.root)
            d_2.d(binding.bottomBanner.root)
            binding.bottomBanner.adContainer.apply {
                // Ensure the container is empty before adding a new banner
                if (childCount > 0) removeAllViews()

                // If the ad is already attached to another parent, remove it
                if (ad.parent != null) {
                    (ad.parent as ViewGroup?)?.removeView(ad)
                }

                // A view can have only one parent, so the ad is detached from any earlier parent
                // first; addView would throw otherwise.
                addView(ad)
            }
        }
    }

    fun updateFav(index: Int) {
        // The path is read on the main thread before launching, so the lookup matches the page
        // shown at call time.
        val currentPath = paths[index]

        favoriteJob?.cancel()
        favoriteJob = null

        favoriteJob =
            lifecycleScope.launch(Dispatchers.IO) {
                // A cancel from the next call usually lands during this delay, so rapid swipes end
                // with a single repository read.
                delay(300)
                val list = appViewModel.fileViewModel.repository.getFavorites()
                val isFav = list.contains(currentPath)
                Log.d("PhotoViewerFragmentLogs", "updateFav: $isFav $currentPath")
                // Menu and drawable changes run back on the main thread; an existing favorite
                // shows ic_un_star, any other path ic_star.
                withContext(Dispatchers.Main) {
                    val item =
                        binding.previewToolbar.menu?.findItem(Id.favorite)
                    if (item != null) {
                        item.icon =
                            if (isFav) {
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_un_star)
                            } else {
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
                            }
                    } else {
                        Log.e("PhotoViewerFragmentLogs", "Favorite menu item not found")
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Page updates resume here and stop in onStop, so title and icon are not refreshed while
        // the fragment is stopped.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
