/*
 * Shows the "more" screen: a grid of category tiles that each lead to another destination, plus a
 * native ad slot in the same layout. initView builds the adapter, whose click handler compares the
 * tapped model's name with localized strings to pick a route, then fills it from the view model
 * and lays it out in three columns. It then asks for an ad at most once per fragment instance, and
 * rebinds any ad it already holds when the view is built again. bindNativeAd registers the
 * layout's views with the NativeAdView before handing it the ad, and navigateToFolder passes a
 * category string in a bundle under "show_mimetype".
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import databinding.FragmentMoreBinding
import app.ui.adapters.FolderAdapter
import com.google.android.gms.ads.nativead.NativeAdView
import ads.NativeAdData
import app.ui.grid.FragmentSpanSizeLookup
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.popTo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.submitItems
import more.MoreViewModel
import listeners.HierarchyChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreFragment : BaseFragment<FragmentMoreBinding>() {
    /**
     * Both the system back action and the toolbar navigation icon end here, popping back to the
     * more destination.
     */
    override fun onBackPressed() {
        d_2.R("more_backpress")
        popTo(R.id.moreFragment)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMoreBinding =
        FragmentMoreBinding.inflate(layoutInflater, container, false)

    /**
     * Reads binding, so it must run after the view exists; initView calls it as its last step.
     */
    fun clickListeners() {
        binding.moreToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    lateinit var adapter: FolderAdapter
    private val viewModel: MoreViewModel by viewModels()
    /**
     * Held on the fragment rather than the view, so a later initView on the same instance can show
     * the ad again without a new request.
     */
    var nativeAd: NativeAdData? = null
    /**
     * Set to true before the request starts. If there is no network or the load fails, this
     * instance never retries.
     */
    private var hasLoadedNativeAd: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

        // Adapter init
        adapter = FolderAdapter { position, model ->
            when (model.name) {
                getString(R.string.images) -> navigateToFolder("images", R.id.action_folderFragment_to_picturesFragment)
                getString(R.string.videos) -> navigateToFolder("videos", R.id.action_folderFragment_to_videosFragment)
                getString(R.string.audio) -> navigateToFolder("audio", R.id.action_folderFragment_to_audioFragment)
                // Downloads, favorite and trash navigate without a bundle, so their targets get no
                // "show_mimetype" value.
                getString(R.string.downloads) -> navigateTo(R.id.moreFragment, R.id.action_folderFragment_to_downloadFragment)
                getString(R.string.documents) -> navigateToFolder("documents", R.id.action_folderFragment_to_documentFragment)
                getString(R.string.apps) -> {
                    d_2.R("apps_onclick")
                    navigateToFolder("others", R.id.action_folderFragment_to_appsFragment)
                }

                getString(R.string.favorite) -> {
                    d_2.R("favorite_onclick")
                    navigateTo(
                        R.id.moreFragment, R.id.action_folderFragment_to_favoriteFragment
                    )
                }

                getString(R.string.archives) -> {
                    d_2.R("archives_onclick")
                    navigateToFolder("others", R.id.action_folderFragment_to_archivesFragment)
                }
                // Quick access, clean junk, cloud storage and file transfer only show a toast and
                // stay on this screen.
                getString(R.string.quick_access) -> showToast("Coming soon")
                getString(R.string.trash) -> {
                    d_2.R("trash_onclick")
                    navigateTo(R.id.moreFragment, R.id.action_moreFragment_to_trashFragment)
                }
                getString(R.string.clean_junk) -> showToast("Coming soon")
                getString(R.string.safe_folder) -> {
                    d_2.R("safefolder_onclick")
                    // Lock type: 0 = none set yet, 1 = pattern, 2 = PIN
                    when (globalContext.getLockPreferences().getLockType()) {
                            0 -> navigateTo(R.id.moreFragment,R.id.action_moreFragment_to_selectLockFragment)
                            2 -> navigateTo(R.id.moreFragment,R.id.action_moreFragment_to_pinLockFragment)
                            1 -> navigateTo(R.id.moreFragment,R.id.action_moreFragment_to_patternLockFragment)
                    }
                }
                getString(R.string.cloud_storage) -> showToast("Coming soon")
                getString(R.string.file_transfer) -> showToast("Coming soon")
            }
        }
        binding.recyclerView.adapter = adapter

        // Adapter data
        adapter.submitItems(viewModel.getFolders(globalContext))

        // Recycler view
        val gridLayoutManager = GridLayoutManager(globalContext, 3)
        binding.recyclerView.layoutManager = gridLayoutManager

        gridLayoutManager.spanSizeLookup = FragmentSpanSizeLookup(this, 0)


        if (!hasLoadedNativeAd) {
            hasLoadedNativeAd = true
            activity?.let {
                // This check runs before any coroutine starts, so with no network no request is
                // made at all.
                if (it.isNetworkAvailable()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // activity is read again inside the coroutine because the fragment may
                        // have been detached since the outer check, and in that case no ad is
                        // requested.
                        activity?.let { it ->
                            loadNativeAd(it, getString(R.string.home_native)) { ad ->
                                nativeAd = ad
                                bindNativeAd(ad!!)
                            }
                        }
                    }
                }
            }
        }

        // On first creation nativeAd is still null here, because the request above completes
        // later. This branch only binds on a later initView call after an ad has arrived.
        nativeAd?.let { ad ->
            bindNativeAd(ad)
        }

        clickListeners()
    }

    private fun bindNativeAd(nativeAd: NativeAdData) {
        val headlineTitle = binding.txtAdTitle
        val body = binding.txtAdDescription
        val callToActionButton = binding.btnCallAction
        val mediaView = binding.mediaView
        val nativeAdView: NativeAdView = binding.nativeAdView

        // The asset views are registered before setNativeAd is called, so the NativeAdView knows
        // which views show which ad assets.
        nativeAdView.headlineView = headlineTitle
        nativeAdView.bodyView = body
        nativeAdView.callToActionView = callToActionButton
        nativeAdView.mediaView = mediaView

        // Set content
        headlineTitle.text = nativeAd.headline
        nativeAdView.mediaView?.setOnHierarchyChangeListener(HierarchyChangeListener(3))
        // Visibility is set in both branches, so a view hidden for an earlier ad with no body
        // shows again for one that has a body.
        if (nativeAd.body == null) {
            body.visibility = View.GONE
        } else {
            body.visibility = View.VISIBLE
            body.text = nativeAd.body
        }
        // A null call-to-action hides the button; otherwise the button shows the ad's text.
        if (nativeAd.callToAction == null) {
            callToActionButton.visibility = View.GONE
        } else {
            callToActionButton.visibility = View.VISIBLE
            callToActionButton.text = nativeAd.callToAction
            nativeAdView.callToActionView = callToActionButton
        }

        nativeAdView.setNativeAd(nativeAd)
        d_2.d(nativeAdView)
    }

    /**
     * type is put under "show_mimetype". For example, navigateToFolder("videos", id) opens that
     * action with a bundle holding "videos".
     */
    private fun navigateToFolder(type: String, actionId: Int) {
        navigateToWithBundle(R.id.moreFragment, actionId, Bundle().apply {
            putString("show_mimetype", type)
        })
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

}
