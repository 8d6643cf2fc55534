/*
 * Builds the safe folder settings screen from stored preferences and writes each toggle back as
 * the user changes it. initView reads the lock type to hide or label the recovery options and sets
 * the fingerprint state. It then calls onLoadData, which wires the toggles and hands the remaining
 * rows to SafeFolderClickListener with a code for each row. Last, it starts observing the view
 * model.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import databinding.FragmentSafeFolderSettingBinding
import ui.safefolder.listeners.SafeFolderClickListener

class SafeFolderSettingsFragment :
    BaseFragment<FragmentSafeFolderSettingBinding>() {

    /** The context the settings are read and written through. */
    val activityContext get() = globalContext

    override fun onBackPressed() {
        super.onBackPressed()
        tryNavigate(R.id.safeFolderSettingFragment)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Without a lock there is nothing to recover, so the recovery options are hidden
        if (globalContext.preferenceHelper.lockType ==0)    {
            d_2.b(binding.securityQuestion)
            d_2.b(binding.bottomLayout)
        }
        binding.fingerprintSwitch.isChecked = globalContext.preferenceHelper.preferences.getBoolean("fingerprint_lock", false)
        // Maps the stored lock type to its label: 1 gives "Pattern", 2 gives "Pin", and 0 or any
        // other value gives "None". Only 0 also hides the recovery rows above.
        val lockTypeStr = when (globalContext.preferenceHelper.lockType) {
            1 -> "Pattern"
            2 -> "Pin"
            else -> "None"
        }
        binding.lockType.text = lockTypeStr

        // BaseFragment runs onLoadData only for its top-level screens, so this screen starts it.
        onLoadData()
        observerData()
    }

    override fun onLoadData() {
        binding.mainToolbar.setNavigationOnClickListener(SafeFolderClickListener(this, 0))
        val enable = activityContext.preferenceHelper.preferences.getBoolean("show_hide_safe_folder", true)
        // The saved value is set before the listener is attached, so restoring it does not cause a
        // needless write. When nothing is stored, the default true turns the switch on.
        binding.safeFolderSwitch.isChecked = enable
        binding.safeFolderSwitch.setOnCheckedChangeListener { _, isChecked ->
            activityContext.preferenceHelper.preferences.edit().putBoolean("show_hide_safe_folder", isChecked)
                .apply()
        }

        binding.fingerprint.setOnClickListener {
            // Tapping the row flips the switch first and then saves its new state, so a stored
            // false becomes true after one tap.
            binding.fingerprintSwitch.isChecked = !binding.fingerprintSwitch.isChecked
            globalContext.preferenceHelper.preferences.edit()
                .putBoolean("fingerprint_lock", binding.fingerprintSwitch.isChecked).apply()
        }
        binding.changeLock.setOnClickListener(SafeFolderClickListener(this, 1))

        binding.securityQuestion.setOnClickListener(SafeFolderClickListener(this, 2))
        binding.forgetLock.setOnClickListener(SafeFolderClickListener(this, 3))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSafeFolderSettingBinding =
        FragmentSafeFolderSettingBinding.inflate(layoutInflater)

    fun observerData() {
        safeFolderViewModel.dataState.observe(viewLifecycleOwner) { listInformation ->
            listInformation.size
        }
    }
}
