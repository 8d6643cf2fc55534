/*
 * Shows a PIN keypad that either sets up a PIN or unlocks the safe folder, driven by the "from"
 * argument. initView may first offer a fingerprint prompt, then fills pin and calls onLoadData,
 * which sets the header and wires the ten digit keys and the delete key. navigateAfterUnlock picks
 * the next screen from the same "from" value, and its settings branch also uses showTitle and
 * postNavigation.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dropbox.selection.ClickDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.fingerPrintAuthentication
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafeFolderPrefs
import app.binding.OtpScreenBinding
import listeners.FragmentClickListener
import runnables.UiRunnable

class PinLockFragment : BaseFragment<OtpScreenBinding>() {



    /**
     * Empty when a lock is being chosen, and otherwise read from the safe-folder prefs; onLoadData
     * uses whether it is empty to pick the header.
     */
    var pin: String = "";

    /**
     * showTitle writes this into otpView; it stays empty unless something assigns it.
     */
    var title: String = "";


    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) = OtpScreenBinding.inflate(layoutInflater, viewGroup, false)

    override fun initView(bundle: Bundle?) {
       // This gate reads the lock prefs' PIN, and the prompt is skipped when a new lock is being
       // chosen.
       if (globalContext.getLockPrefs().getPin().isNotEmpty() && arguments?.getString("from") != "from_select_lock") {
           fingerPrintAuthentication(requireActivity()) {
               navigateAfterUnlock()
           }
       }
        Log.i("PinLockFragment", "viewCreated: pin set: ${globalContext.getSafeFolderPrefs().getPin().isNotEmpty()}")
        Log.i("PinLockFragment", "viewCreated: safeFolderSetting: ${arguments?.getBoolean("from_select_lock")}")
        arguments?.getString("from").apply {
                when (this) {
                    "from_select_lock" -> {
                        pin = ""
                    }

                    else -> {
                        pin = globalContext.getSafeFolderPrefs().getPin()
                    }
                }
            }

        // BaseFragment runs onLoadData only for its top-level screens, so this screen starts it.
        onLoadData()


    }



    override fun onLoadData() {
        // For example, pin = "" gives set_up_a_pin_code, and any stored PIN gives
        // enter_a_pin_code.
        binding.header.text = getString(if(pin.isNotEmpty()) R.string.enter_a_pin_code else R.string.set_up_a_pin_code)
        listOf(
                binding.number0,
                binding.number1,
                binding.number2,
                binding.number3,
                binding.number4,
                binding.number5,
                binding.number6,
                binding.number7,
                binding.number8,
                binding.number9,
        ).apply {
            // Each of the ten keys gets its own ClickDispatcher, built with the same code and
            // fragment plus that key's view.
            forEach { item ->
                // digit key handler
                item.setOnClickListener(ClickDispatcher(22, this@PinLockFragment, item))
            }
        }
        binding.deleteNumber.setOnClickListener(FragmentClickListener(0, this))
    }


    fun navigateAfterUnlock() {
        val from = arguments?.getString("from")
        when (from) {
            "from_select_lock" -> {
                // The security type is read only when tryNavigate returns true; a nonzero type
                // pops back to settings and returns.
                if (tryNavigate(R.id.safeFolderSettingFragment)&& globalContext.getLockPrefs().getSecurityType()!= NO_VALUE){
                    popFromInclusive(R.id.pinLockFragment, R.id.safeFolderSettingFragment, false)
                    return
                }

                if (globalContext.getLockPrefs().getPin().isNotEmpty()) {
                    navigateTo(R.id.pinLockFragment, R.id.action_pinLockFragment_to_safeFolderDataFragment)
                } else {
                    navigateTo(R.id.pinLockFragment, R.id.action_pinLockFragment_to_securityQuestionsFragment)
                }
            }

            "safe_folder_settings" -> {
                // The title is shown and the delayed runnable is scheduled, then navigation
                // happens at once, so the runnable fires about 400 ms after navigateTo.
                showTitle()
                postNavigation()
                navigateTo(R.id.pinLockFragment, R.id.selectLockFragment)

            }

            else -> {
                navigateTo(R.id.pinLockFragment, R.id.action_pinLockFragment_to_safeFolderDataFragment)
            }
        }
    }

    fun postNavigation() {
        // A new main-looper Handler is created on each call, and the runnable runs on the UI
        // thread after a 400 ms delay.
        Handler(Looper.getMainLooper()).postDelayed(UiRunnable(23, this), 400)
    }

    fun showTitle() {
        binding.otpView.setText(title)
    }

    companion object{
        /**
         * A security type equal to this value keeps the from_select_lock branch from popping back
         * to settings.
         */
        const val NO_VALUE = 0
    }


}
