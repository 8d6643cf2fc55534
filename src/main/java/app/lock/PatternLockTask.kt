/*
 * Runs one of three pattern-lock steps on a PatternLockFragment, chosen by i. Code 0 resets the
 * attempts and saves the fragment's current pattern as the lock, clearing the PIN and setting lock
 * type 1. Code 1 shows a prompt message. Any other code clears the drawn pattern and discards the
 * pattern being drawn when no pattern is saved yet.
 */
package app.lock

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.lockPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.prefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pattern.PatternLockFragment

import app.binding.FragmentPatternLockBinding

class PatternLockTask(val fragment: PatternLockFragment, val i: Int) : Runnable {

    override fun run() {
        when (i) {
            0 -> {
                fragment.resetAttempts()

                // globalContext must be set before this runs, or the !! throws.
                val prefs: PreferenceHelper = fragment.globalContext!!.prefs
                prefs.setPin("")
                // A null pattern is saved as an empty string.
                prefs.setPatternHash(fragment.pattern.orEmpty())
                prefs.setLockType(1)


            }
            1 -> {
                fragment.showMessage(R.string.update_your_pattern_for_enhanced_security, R.color.tagline_color)

            }
            else -> {
                val binding = fragment.binding as FragmentPatternLockBinding
                binding.patternLockView.clearPattern()

                val lockPrefs = fragment.globalContext!!.lockPreferences
                if (lockPrefs.savedPattern().isEmpty()) {
                    fragment.pattern = ""
                }
            }
        }
    }
}
