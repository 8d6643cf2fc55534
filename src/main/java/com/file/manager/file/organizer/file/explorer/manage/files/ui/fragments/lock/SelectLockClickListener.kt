/*
 * Handles taps on the lock options of SelectLockFragment, using the code given at construction.
 * Code 0 opens the pin lock screen and 1 opens the pattern lock screen, each with the fragment's
 * bundle. Any other value asks the host activity for fingerprint authentication and goes to the
 * safe folder data screen from that callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.fingerPrintAuthentication

class SelectLockClickListener(
    private val fragment: SelectLockFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                with(fragment) {
                    SelectLockFragment.DEFAULT_TYPE
                    // The bundle carries "from" set to "from_select_lock" into the pin lock
                    // screen.
                    navigateToWithBundle(
                        R.id.selectLockFragment,
                        R.id.action_selectLockFragment_to_pinLockFragment,
                        bundle
                    )
                }
            }

            1 -> {
                with(fragment) {
                    SelectLockFragment.DEFAULT_TYPE
                    navigateToWithBundle(
                        R.id.selectLockFragment,
                        R.id.action_selectLockFragment_to_patternLockFragment,
                        bundle
                    )
                }
            }

            else -> {
                with(fragment) {
                    SelectLockFragment.DEFAULT_TYPE
                    // The safe call on activity skips authentication and navigation completely if
                    // no activity is attached.
                    activity?.fingerPrintAuthentication {
                        navigateTo(R.id.selectLockFragment, R.id.safeFolderDataFragment)
                    }
                }
            }
        }
    }
}
