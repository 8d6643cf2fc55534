/*
 * Shows the choice of pin, pattern or fingerprint lock. initView wires each option to
 * SelectLockClickListener with codes 0, 1 and 2, which match that listener's branches. The back
 * press tries the safe folder settings screen first.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import databinding.FragmentSelectLockBinding

class SelectLockFragment : BaseFragment<FragmentSelectLockBinding>() {
    /**
     * Built once per fragment and shared by the pin and pattern navigations.
     */
    val bundle by lazy { bundleOf("from" to "from_select_lock") }
    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onBackPressed() {
        // Only when tryNavigate succeeds is the stack popped between this screen and the settings
        // screen; otherwise the base back handling runs.
        if (tryNavigate(R.id.safeFolderSettingFragment)) {
            popFromInclusive(R.id.selectLockFragment, R.id.safeFolderSettingFragment, false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater. The supplied inflater and container are not
     * used, so no parent is given.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSelectLockBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            // The fingerprint view goes to d_2.e together with the stored fingerprint_lock flag,
            // which reads false when the key is absent.
            d_2.e(
                fingerPrint,
                preferenceHelper(globalContext).getPrefs().getBoolean("fingerprint_lock", false)
            )
            // Codes 0 and 1 must stay in step with the listener's branches. Code 2 reaches its
            // else branch, the fingerprint one.
            pin.setOnClickListener(SelectLockClickListener(this@SelectLockFragment, 0))
            pattern.setOnClickListener(SelectLockClickListener(this@SelectLockFragment, 1))
            fingerPrint.setOnClickListener(SelectLockClickListener(this@SelectLockFragment, 2))
        }
    }


}
