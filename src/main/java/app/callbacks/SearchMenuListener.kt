package app.callbacks

import adapters.FragmentTabAdapter
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.binding.SearchFilterBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.AudiosFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment

/**
 * Opens the search screen for audio; [mode] 0 serves [NewAudioFragment], any other value
 * [AudiosFragment]. As the tab strategy of [NewAudioFragment]'s pager it gives each tab its label.
 */
class SearchMenuListener(val fragment: BaseFragment<*>, val mode: Int) : Toolbar.OnMenuItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Each tab gets the filter-chip view with its page's title; TabColorListener colours that
     * view's text when the tab is selected or unselected.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val audioFragment = fragment as NewAudioFragment
        val tabBinding = SearchFilterBinding.inflate(LayoutInflater.from(audioFragment.requireContext()), tab.view)
        // The pager's adapter is the fragment's tab adapter, which holds the page titles.
        tabBinding.text.text = (audioFragment.binding.pager.adapter as? FragmentTabAdapter)?.getPageTitle(position)
        tab.customView = tabBinding.root
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // Both branches set the same search category and make the same navigation call; they
        // differ only in which fragment type the cast demands.
        return when (mode) {

            0 -> {
                // Throws ClassCastException if mode is 0 but the fragment is not a
                // NewAudioFragment.
                fragment as NewAudioFragment
                when (item.itemId) {
                    R.id.search -> {
                        fragment.diComponent.sharedViewModel().setSearchCategory(fragment.getString(R.string.audio))
                        // Navigation starts from audiosFragment in either mode, so the current
                        // destination must be that one for this action to apply.
                        fragment.navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_searchFragment)
                        true
                    }
                    else -> false
                }
            }
            else -> {
                // Any nonzero mode requires an AudiosFragment, or the cast throws.
                fragment as AudiosFragment
                when (item.itemId) {
                    R.id.search -> {
                        fragment.diComponent.sharedViewModel().setSearchCategory(fragment.getString(R.string.audio))
                        fragment.navigateTo(R.id.audiosFragment, R.id.action_audiosFragment_to_searchFragment)
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
