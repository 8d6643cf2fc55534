/*
 * Builds the settings screen in two steps. initView fills the language label, the hidden-files
 * switch and the theme label from stored settings, and onLoadData then attaches the listeners.
 * Each tappable row gets a SettingsClickListener whose integer key picks its action. The
 * hidden-files switch gets a SwitchCheckListener with key 0 instead.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScrollSettingsBinding
import app.config.MediaConfig
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appSettings
import app.listeners4.SwitchCheckListener
import prefs.AppPreferences

class SettingsFragment : BaseFragment<ScrollSettingsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollSettingsBinding =
        ScrollSettingsBinding.inflate(layoutInflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            // The stored language index (0 when unset) indexes MediaConfig.languages directly, so
            // it must stay within that list's bounds.
            val index = globalContext.appPreferences().sharedPreferences().getInt(MediaConfig.LANGUAGE_KEY, 0)
            secondLabel.text = MediaConfig.languages[index].nameTranslated


            // show hidden files switch
            val setting = mainActivity.appSettings()
            val isHidden = setting.isShowHidden()
            toggleSwitch.isChecked = isHidden

            // Any stored theme other than LIGHT or DARK, including SYSTEM_DEFAULT, shows the
            // system-default label.
            val themeText = when (AppPreferences.sharedPreferences
                .getString("app_theme", "LIGHT")) {

                "LIGHT" -> getString(R.string.light)
                "DARK" -> getString(R.string.dark)
                else -> getString(R.string.system_default)
            }
            footerText.text = themeText


        }
    }

    override fun onLoadData() {
        binding.run {
            // These keys must match the branches in SettingsClickListener.onClick: 0 is language,
            // 1 theme, 2 safe folder, 3 privacy page, 4 terms page and 5 share.
            optionsGroup.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))

            secondSection.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))

            // The switch uses key 0, the same value as NO_ACTION below.
            toggleSwitch.setOnCheckedChangeListener(SwitchCheckListener(0, this@SettingsFragment))

            firstSection.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))

            firstLabel.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))

            fourthLabel.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))

            thirdLabel.setOnClickListener(SettingsClickListener(this@SettingsFragment, 5))
        }
    }

    /**
     * The empty body means this fragment takes no action of its own on back press.
     */
    override fun onBackPressed() {

    }

    companion object {
        /**
         * The settings switch's key for the show-hidden switch; the switch needs no further action.
         */
        const val NO_ACTION = 0
    }

}
