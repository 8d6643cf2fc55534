package tabs

import com.google.android.material.tabs.TabLayout

/** One tab of a TabLayout. */
typealias TabEntry = TabLayout.Tab

/** Told when a TabLayout's tab is selected, unselected or selected again. */
typealias TabSelectionListener = TabLayout.OnTabSelectedListener
