/*
 * Click handler for the safe folder settings screen; the index it was built with chooses the
 * action. Index 0 goes back, and 1 opens the editor for the stored lock type. Index 2 and any
 * other index open security verification, each with a different `from` value. All navigation
 * starts from safeFolderSettingFragment and goes through the fragment.
 */
package ui.safefolder.listeners

import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.ViewFinder
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAppPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SafeFolderSettingsFragment

class SafeFolderClickListener(
    private val fragment: SafeFolderSettingsFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.onBackPressed()
            1 -> {
                ViewFinder.logEvent("change_lock")
                // Both lock editors receive this same `from` bundle; the lock selection path gets
                // none.
                val bundle = bundleOf("from" to "safe_folder_settings")
                // 1 = pattern lock, 2 = PIN lock
                when (fragment.requireContext().getAppPrefs().lockType()) {
                    1 -> {
                        fragment.navigateTo(
                            R.id.safeFolderSettingFragment,
                            R.id.action_safeFolderSettingFragment_to_patternLockFragment,
                            bundle
                        )
                    }
                    2 -> {
                        fragment.navigateTo(
                            R.id.safeFolderSettingFragment,
                            R.id.action_safeFolderSettingFragment_to_pinLockFragment,
                            bundle
                        )
                    }
                    else -> {
                        // Any other stored lock type goes to lock selection instead, through
                        // `navigate` and without a bundle.
                        fragment.navigate(
                            R.id.safeFolderSettingFragment,
                            R.id.selectLockFragment
                        )
                    }
                }
            }
            // Index 2 and every other unmatched index, negative ones included, reach the same
            // screen; only the `security_question` versus `forget_lock` value tells them apart.
            2 -> {
                fragment.navigateTo(
                    R.id.safeFolderSettingFragment,
                    R.id.action_safeFolderSettingFragment_to_securityVerificationFragment,
                    bundleOf("from" to "security_question")
                )
            }
            else -> {
                fragment.navigateTo(
                    R.id.safeFolderSettingFragment,
                    R.id.action_safeFolderSettingFragment_to_securityVerificationFragment,
                    bundleOf("from" to "forget_lock")
                )
            }
        }
    }
}
