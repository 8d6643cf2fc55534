/*
 * Stores a switch's checked state as a boolean in the app's shared preferences. The key depends on
 * type, and the preferences are reached through the target fragment's context.
 */
package app.listeners4

import android.widget.CompoundButton
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.SettingsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SafeFolderSettingsFragment

/**
 * type picks the target: 0 is a SettingsFragment, 1 a SafeFolderSettingsFragment; a mismatched
 * target fails the cast.
 */
class SwitchCheckListener(
    private val type: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // A type other than 0 or 1 matches no branch, so the checked state is not stored.
        when (type) {
            0 -> {
                val fragment = target as SettingsFragment
                val key = SettingsFragment.NO_ACTION
                // requireContext throws if the fragment is not attached, and apply() writes the
                // preference asynchronously.
                fragment.requireContext().appPrefs.sharedPreferences.edit().putBoolean("show_hidden", checked).apply()
            }

            1 -> {
                val fragment = target as SafeFolderSettingsFragment
                fragment.requireContext().appPrefs.sharedPreferences.edit().putBoolean("show_hide_safe_folder", checked).apply()
            }
        }
    }
}
