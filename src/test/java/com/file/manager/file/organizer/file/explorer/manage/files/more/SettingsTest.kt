/*
 * Exercises the settings tab: switching language, choosing a theme, the show-hidden-files switch,
 * and the links, share and safe-folder entries. settings reaches the tab through the bottom
 * navigation and returns the nested settings fragment. tap clicks a view and returns the intent
 * that the click started, if any. Where a change restarts MainActivity, the test builds a new
 * activity from that intent or launches again, then checks the fresh screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun storage() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
    }

    private fun settings(main: MainActivity): Fragment {
        // Selecting the bottom navigation item switches tabs. The settings fragment is a child of
        // the current screen and is found by its class name.
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.settingsFragment
        AppRobot.idle()
        return AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "SettingsFragment" }
    }

    private fun tap(fragment: Fragment, id: Int): Intent? {
        fragment.requireView().findViewById<View>(id).performClick()
        AppRobot.idle()
        // nextStartedActivity pops the oldest started intent off the shadow's queue, so each tap
        // returns only what it started, or null.
        return shadowOf(fragment.requireActivity()).nextStartedActivity
    }

    @Test
    fun languageChangesTheAppsTextsAndRestartsMain() {
        val main = AppRobot.launch().get()
        tap(settings(main), R.id.optionsGroup)
        // The language dialog lives on the activity's fragment manager, not on the settings
        // screen's.
        val dialog = main.supportFragmentManager.findFragmentByTag("choose_app_language") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.contentView)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Français
        AppRobot.idle()
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart intent is built into a fresh activity, and the 2000 ms idle lets it settle
        // before its locale is read.
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        AppRobot.idle(2000)
        assertEquals("fr", again.resources.configuration.locales[0].language)
        val texts = settings(again).requireView()
        // The same labels now show French text, which proves the new locale reached the resources.
        assertEquals("Français", texts.findViewById<TextView>(R.id.secondLabel).text)
        assertEquals("Thème", texts.findViewById<TextView>(R.id.settings_theme_label).text.toString())
        assertEquals("Clair", texts.findViewById<TextView>(R.id.footerText).text.toString())
    }

    @Test
    fun themeIsAppliedAndKept() {
        val main = AppRobot.launch().get()
        val settings = settings(main)
        tap(settings, R.id.secondSection)
        val sheet = settings.childFragmentManager.fragments.first { it.javaClass.simpleName == "AppThemeSheet" }
        sheet.requireView().findViewById<View>(R.id.radioSystem).performClick()
        AppRobot.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Choosing the system option restarts MainActivity and sets the global night mode to
        // follow the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // A new launch shows the system default label, so the choice outlived the restart.
        val again = AppRobot.launch().get()
        assertEquals(again.getString(R.string.system_default), settings(again).requireView().findViewById<TextView>(R.id.footerText).text)
    }

    @Test
    fun showHiddenFilesSwitchReachesTheStorageBrowser() {
        val main = AppRobot.launch().get()
        // The switch is clicked before leaving settings. The browser opened later from home must
        // then report showHiddenFiles as true.
        settings(main).requireView().findViewById<MaterialSwitch>(R.id.toggleSwitch).performClick()
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.homeFragment
        AppRobot.idle()
        assertTrue(StorageSteps.openInternalStorage(main).second.showHiddenFiles)
    }

    @Test
    fun safeFolderEntryLinksAndShare() {
        val main = AppRobot.launch().get()
        val settings = settings(main)
        val privacy = tap(settings, R.id.firstLabel)!!
        // The privacy entry opens its link with a view intent, and the terms entry does the same
        // with its own string.
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(main.getString(R.string.privacy_link), privacy.dataString)
        assertEquals(main.getString(R.string.term_condition_link), tap(settings, R.id.fourthLabel)!!.dataString)
        val share = tap(settings, R.id.thirdLabel)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text ends with "id=" followed by this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + main.packageName))
        // The safe folder entry navigates within the app instead of starting an activity.
        tap(settings, R.id.firstSection)
        assertEquals(R.id.safeFolderSettingFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
