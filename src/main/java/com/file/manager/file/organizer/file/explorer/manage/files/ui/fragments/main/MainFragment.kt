/*
 * Hosts the main screen: a view pager of home, storage and settings pages with a navigation view,
 * plus the back-press exit flow. onCreate loads a native ad in the background when online and
 * keeps it in nativeAd. initView builds the pager adapter once and wires the navigation and
 * toolbar listeners. On back, any tab but the first returns to home. On the first tab, a loaded ad
 * appears in an exit bottom sheet stored in NativeAdManager.dialog; otherwise a plain confirm
 * dialog appears.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.show
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.AllStorageFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.SettingsFragment
import app.pager.MainPagerAdapter
import ads.NativeAdManager
import ads.NegativeClickListener
import app.listeners3.BottomSheetShowListener
import databinding.DialogExitNativeBinding
import app.binding.FragmentMainBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialogs2.DialogCancelListener
import listeners.ExitConfirmListener
import listeners.ToolbarMenuListener
import nativeads.NativeAdData
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainFragment : BaseFragment<FragmentMainBinding>() {

    /**
     * Stays on the fragment while its view is recreated, so initView fills the pages only once. It
     * is null until the first initView.
     */
    var pagerAdapter: MainPagerAdapter? = null
    /**
     * Index of the selected page, where 0 is home, the first page added. onBackPressed compares
     * against it.
     */
    var currentTab = DEFAULT_TAB_INDEX

    /** The selected tab under the names the pager's helpers use. */
    var selectedTab: Int by this::currentTab
    /**
     * Uses the same delegation as selectedTab, so all three names read and write one field.
     */
    var currentPage: Int by this::currentTab
    /**
     * Set only by the onAdLoaded callback in onCreate. It stays null offline or before loading
     * finishes, which sends back presses to the plain dialog.
     */
    var nativeAd: NativeAdData? = null

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }

    override fun onBackPressed() {
        if (currentTab != DEFAULT_TAB_INDEX) {
            binding.navView.selectedItemId = R.id.homeFragment
        } else {
            // Copied to a local val so the non-null smart cast still holds inside the lambdas
            // below; the var could change in the meantime.
            val ad = nativeAd
            if (ad != null) {
                runIfAlive { activity ->

                    val mainBinding = binding
                    // Hides the inline ad on the visible page while the sheet shows the same ad.
                    // ExitDialogDismissListener shows it again on dismiss.
                    pagerAdapter?.run {
                        when (val fragment = getItem(mainBinding.mainViewPager.currentItem)) {
                            is HomeFragment -> {
                                fragment.hideNativeAd()
                            }

                            is AllStorageFragment -> {
                                fragment.hideNativeAd()
                            }
                        }
                    }

                    // Fills the sheet's ad view. The headline, body, icon and call to action are
                    // each hidden when null, and otherwise shown with the ad's value.
                    val dialogView: ConstraintLayout = DialogExitNativeBinding.inflate(
                        LayoutInflater.from(requireContext()), null, false
                    ).apply {
                        layoutNative.unifiedNativeAdView.run {
                            headlineView = layoutNative.headline
                            bodyView = layoutNative.txtAdDescription
                            callToActionView = layoutNative.callToAction
                            iconView = layoutNative.adAppIcon
                            if (ad.headline == null) {
                                (headlineView as TextView).hide()
                            } else {
                                (headlineView as TextView).show()
                                (headlineView as TextView).text = ad.headline
                            }

                            if (ad.body == null) {
                                layoutNative.txtAdDescription.hide()
                            } else {
                                layoutNative.txtAdDescription.show()
                                layoutNative.txtAdDescription.text = ad.body
                            }
                            val icon = ad.icon
                            if (icon == null) {
                                layoutNative.adAppIcon.hide()
                            } else {
                                layoutNative.adAppIcon.show()
                                layoutNative.adAppIcon.setImageDrawable(icon.drawable)
                            }
                            if (ad.callToAction == null) {
                                callToActionView?.hide()
                            } else {
                                callToActionView?.show()
                                layoutNative.callToAction.text = ad.callToAction
                            }
                            setNativeAd(ad)
                        }
                        // The exit text ends the app through ExitClickListener, which first
                        // dismisses this sheet.
                        txtExitNative.setOnClickListener(ExitClickListener(this@MainFragment))
                    }.root
                    // NativeAdManager.dialog is a static slot shared with ExitClickListener. Each
                    // back press here replaces it with a new sheet.
                    if (NativeAdManager.instance == null) {
                        NativeAdManager.instance = NativeAdManager()
                    }
                    NativeAdManager.dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                    NativeAdManager.instance?.run {
                        NativeAdManager.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        NativeAdManager.dialog?.setContentView(dialogView)
                        NativeAdManager.dialog?.setCancelable(true)
                        NativeAdManager.dialog?.setOnShowListener(BottomSheetShowListener())
                        NativeAdManager.dialog?.setOnCancelListener(DialogCancelListener(1))
                        if (NativeAdManager.dialog?.isShowing != true) {
                            NativeAdManager.dialog?.show()
                        }
                    }
                    // This runs on any dismissal, including a cancel by back or outside touch, so
                    // the page's inline ad always returns.
                    NativeAdManager.dialog?.setOnDismissListener(
                        ExitDialogDismissListener(
                            this@MainFragment
                        )
                    )
                }
            } else {
                // Fallback when no ad has loaded. Only the Exit button leads to
                // ExitConfirmListener.
                MaterialAlertDialogBuilder(requireContext(), 0).run {
                    this.setTitle("Confirm Exit")
                    this.setMessage("Do you really want to exit the application?")
                    this.setPositiveButton("Exit", ExitConfirmListener(this@MainFragment))
                    this.setNegativeButton("Cancel", NegativeClickListener(5))
                }.show()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, container, false)
    }

    /**
     * The adapter persists across view recreation, so the pages and the initial home selection are
     * set up only on first build. The listeners below are set on every call because each view is
     * new.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (pagerAdapter == null) {

            binding.navView.selectedItemId = R.id.homeFragment

            pagerAdapter = MainPagerAdapter(childFragmentManager)
            pagerAdapter?.addFragment(HomeFragment(), getString(R.string.home))
            pagerAdapter?.addFragment(AllStorageFragment(), getString(R.string.storage))
            pagerAdapter?.addFragment(SettingsFragment(), getString(R.string.settings))
        }
        binding.run {
            // Posted, so the adapter attaches after initView returns, and again on each new view.
            root.post { mainViewPager.adapter = pagerAdapter }

            navView.setOnItemSelectedListener(NavItemSelectedListener(this@MainFragment, this))

            mainToolbar.setOnMenuItemClickListener(ToolbarMenuListener(this@MainFragment))
        }
    }

    /**
     * Runs once per fragment instance, and only when a network is available. The launch on
     * Dispatchers.IO belongs to lifecycleScope, so it is cancelled when the fragment is destroyed.
     * The trailing empty lambda ignores loadNativeAd's other callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            if (isNetworkAvailable(this)) {
                this@MainFragment.lifecycleScope.launch(Dispatchers.IO) {
                    this@MainFragment.activity?.loadNativeAd(
                        adUnitId = this@MainFragment.getString(R.string.exit_native),
                        onAdLoaded = { ad -> this@MainFragment.nativeAd = ad }) {}
                }
            }
        }
    }
}
