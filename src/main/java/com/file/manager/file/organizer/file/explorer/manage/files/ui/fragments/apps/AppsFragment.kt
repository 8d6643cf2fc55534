/*
 * Shows two pages, one for installed apps and one for apps not installed, switched by taps in a
 * filter list while the pager's moveLocked flag is set. initView builds the pager adapter once,
 * attaches both adapters and then calls onLoadData to attach the page-change, navigation and menu
 * listeners. The filter labels and the pager pages share one order, so index 0 means installed in
 * both.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.installed.InstalledAppFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled.NotInstalledAppFragment
import app.binding.FragmentAppsBinding
import app.ui.listeners.DispatchClickListener
import app.dispatch2.MenuItemListener
import o8.MainPagerAdapter
import filter.FilterAdapter
import filter.FilterItem
import qa.PageChangeListener

class AppsFragment : BaseFragment<FragmentAppsBinding>() {
    companion object {
        /**
         * Equals the page index of InstalledAppFragment, the first fragment added in initView.
         */
        const val INSTALLED_TAB = 0
    }

    /**
     * Nullable so initView creates the adapter and adds the two fragments only on its first run.
     */
    private var pagerAdapter: MainPagerAdapter? = null

    private val filterAdapter by lazy {
        // Any position other than 0 selects page 1; for example, tapping position 1 shows the
        // not-installed page.
        FilterAdapter { _, position ->
            when (position) {
                0 -> binding.viewPager.currentItem = 0
                else -> {
                    binding.viewPager.currentItem = 1
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        d_2.R("apps_backpress")
    }

    override fun onLoadData() {
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        // The numbers select the action inside the shared dispatching listeners
        binding.toolbar.setNavigationOnClickListener(DispatchClickListener(26, this))
        binding.toolbar.setOnMenuItemClickListener(MenuItemListener(5, this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAppsBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        if (pagerAdapter == null) {
            pagerAdapter = MainPagerAdapter(childFragmentManager)
            pagerAdapter?.addFragment(InstalledAppFragment(), "Installed")
            pagerAdapter?.addFragment(NotInstalledAppFragment(), "Not installed")
        }
        binding.recyclerView.adapter = filterAdapter
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.moveLocked = true

        // BaseFragment runs onLoadData only for its top-level screens, so this screen starts it.
        onLoadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The labels are listed in the same order as the pager's pages, so filterAdapter's
        // positions 0 and 1 line up with them.
        filterAdapter.setItems(arrayListOf(FilterItem("Installed"), FilterItem("Not installed")))
    }
}
