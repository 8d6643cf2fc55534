/*
 * Recolours the text of each tab's custom filter-chip view: white when the tab is selected and
 * tagline_color when it is unselected. Reselecting changes nothing. Tabs without a custom view are
 * skipped.
 */
package app.callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment
import compat.ColorCompat
import app.binding.SearchFilterBinding
import tabs.TabEntry
import tabs.TabSelectionListener

class TabColorListener(val fragment: NewAudioFragment) : TabSelectionListener {
    override fun onTabSelected(tab: TabEntry) {
        tab.customView?.let {
            // requireContext throws if the fragment is not attached.
            SearchFilterBinding.bind(it).text.setTextColor(ColorCompat.getColor(fragment.requireContext(), R.color.white))
        }
    }

    override fun onTabReselected(tab: TabEntry) {}

    override fun onTabUnselected(tab: TabEntry) {
        tab.customView?.let {
            SearchFilterBinding.bind(it).text.setTextColor(ColorCompat.getColor(fragment.requireContext(), R.color.tagline_color))
        }
    }
}
