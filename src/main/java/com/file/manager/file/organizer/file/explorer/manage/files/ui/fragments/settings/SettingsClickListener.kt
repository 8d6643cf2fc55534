/*
 * Turns taps on the settings screen into actions, picked by an integer key fixed at construction:
 * 0 opens the language dialog, 1 opens the theme sheet, 2 goes to the safe-folder settings, 3 and
 * 4 open web pages whose addresses come from string resources, and any other key shares the app's
 * store link. The theme branch sets a static callback on AppThemeSheet before it shows the sheet.
 * That callback checks the stored theme and then restarts MainActivity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.resetAppTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ChooseLanguageDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AppThemeSheet
import prefs.AppPreferences

/**
 * Keys are assigned in SettingsFragment.onLoadData, and every value above 4 falls through to the
 * share branch.
 */
class SettingsClickListener(val fragment: SettingsFragment, val key: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.mainActivity

        when (key) {

            0 -> {
                d_2.R("select_language")
                ChooseLanguageDialog().show(fragment.mainActivity.supportFragmentManager, "choose_app_language")
            }

            1 -> {
                d_2.R("theme_onclick")
                fragment.apply {

                    // The runIfAlive guard covers both setting the callback and showing the sheet.
                    // The callback checks again because it runs later, when the fragment may be
                    // gone.
                    runIfAlive {
                        // after a theme is picked, restart the main screen to apply it
                        AppThemeSheet.callback = {
                            runIfAlive {
                                // Only DARK and SYSTEM_DEFAULT get their own d_2.R call. LIGHT,
                                // which is also the default when nothing is stored, gets none.
                                if (AppPreferences.sharedPreferences
                                        .getString("app_theme", "LIGHT") == "DARK"
                                ) {
                                    d_2.R("dark_theme")

                                } else if (AppPreferences.sharedPreferences
                                        .getString("app_theme", "LIGHT") == "SYSTEM_DEFAULT"
                                ) {
                                    d_2.R("system_default_theme")
                                }

                                // The old task is reset and every activity in the affinity is
                                // finished before a new MainActivity is started from this
                                // fragment's context.
                                this.activity?.let {
                                    resetAppTask(it)
                                }
                                this.activity?.finishAffinity()
                                startActivity(Intent(requireContext(), MainActivity::class.java))


                            }
                        }

                        // The sheet is hosted by the fragment's child fragment manager, with an
                        // empty tag.
                        AppThemeSheet().show(childFragmentManager, "")
                    }

                }
            }

            2 -> {
                fragment.run {
                    // Navigation gets the main fragment's id together with the action leading to
                    // the safe-folder settings screen.
                    navigateTo(
                        R.id.mainFragment,
                        R.id.action_settingsFragment_to_safeFolderSettingFragment
                    )
                }

            }

            3 -> {
                activity?.let {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // If no app can handle the URL, the ActivityNotFoundException is caught
                        // and passed to d_2.c0, so the tap does not crash.
                        intent.data = Uri.parse(it.getString(R.string.privacy_link))
                        it.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        d_2.c0("privacyPolicy", e)
                    }
                }


            }

            4 -> {
                activity?.let {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(it.getString(R.string.term_condition_link))
                        // When no app can open the link, the exception is caught and nothing else
                        // happens.
                        it.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {

                    }
                }

            }

            else -> activity?.let {
                // This branch catches any Exception, not only ActivityNotFoundException.
                try {
                    val i = Intent()
                    i.action = Intent.ACTION_SEND
                    i.putExtra(Intent.EXTRA_SUBJECT, it.getString(R.string.file_manager_pro))
                    // The shared text is the store details link with this app's package name
                    // appended after "id=".
                    i.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + it.packageName
                    )
                    i.type = "text/plain"
                    it.startActivity(i)
                } catch (e: Exception) {
                    d_2.c0("shareApp", e)
                }
            }

        }
    }

}
