package app.callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.NewAudioFragment
import androidx.core.content.ContextCompat
import app.binding.SearchFilterBinding
import com.google.android.material.tabs.TabLayout

class TabColorListener(val fragment: NewAudioFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab with no custom view is left as it is.
        tab.customView?.let {
            // The selected tab's label turns white; unselecting it restores the tagline colour.
            SearchFilterBinding.bind(it).text.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * requireContext throws if the fragment is detached when the tab changes.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            SearchFilterBinding.bind(it).text.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.tagline_color))
        }
    }
}
