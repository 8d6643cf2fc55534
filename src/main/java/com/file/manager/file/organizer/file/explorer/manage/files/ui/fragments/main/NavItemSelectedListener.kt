/*
 * Maps the three bottom-bar menu ids to pager pages 0 to 2 and a screen name. For example,
 * settingsFragment gives page 2 and "settings_screen".
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main

import android.view.MenuItem
import app.binding.FragmentMainBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.navigation.NavigationBarView

/**
 * The bottom navigation: each tab logs its screen, records the tab index and shows its pager page
 * at once, without the page animation.
 */
class NavItemSelectedListener(
    private val fragment: MainFragment,
    private val binding: FragmentMainBinding
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An unknown id returns false before anything changes, so the bar does not show that item
        // as selected.
        val (page, screen) = when (item.itemId) {
            R.id.homeFragment -> 0 to "home_screen"
            R.id.allStorageFragment -> 1 to "storage_screen"
            R.id.settingsFragment -> 2 to "settings_screen"
            else -> return false
        }
        // The screen name goes to d_2.R before any state changes.
        d_2.R(screen)
        // currentTab is set before the page changes, so it already matches when the pager moves.
        fragment.currentTab = page
        // Passing false jumps straight to the page, with no smooth scroll.
        binding.mainViewPager.setCurrentItem(page, false)
        return true
    }
}
