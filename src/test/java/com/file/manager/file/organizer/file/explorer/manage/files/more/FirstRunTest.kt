/*
 * Runs the launcher activity, OnBoardingActivity, twice. The first run is online with AdStandIn
 * serving: the user closes the splash ad, lands on the language screen and dismisses it to reach
 * MainActivity. The second run serves no ad, and the splash goes straight to MainActivity. The two
 * runs are linked by the running_app_first_time flag in the "Prefs" preferences. noAds runs after
 * the test and turns serving back off so later tests start without it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MoreSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash.OnBoardingActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdStandIn
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @After
    fun noAds() = AdStandIn.serve(false)

    /**
     * Builds and fully sets up OnBoardingActivity from the package's own launch intent, so both
     * runs start the same way.
     */
    private fun splash() = Robolectric.buildActivity(
        OnBoardingActivity::class.java,
        AppRobot.context.packageManager.getLaunchIntentForPackage(AppRobot.context.packageName)
    ).setup()

    @Test
    fun languageScreenOnFirstRunThenStraightToMain() {
        // a fresh install: the consent stand-in keeps no answer from an earlier test
        UserMessagingPlatform.getConsentInformation(AppRobot.context).reset()
        MoreSteps.online(true)
        AdStandIn.serve(true)
        val splash = splash().get()
        AppRobot.idle(2000)
        // the splash ad shows first; the user closes it
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        (ad.get().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0).performClick()
        ad.pause().stop().destroy()
        AppRobot.idle(1000)
        val host = splash.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_onboarding) as NavHostFragment
        assertEquals(R.id.appLanguageFragment, host.navController.currentDestination!!.id)

        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(R.id.nativeClose).performClick()
        AppRobot.idle()
        // Dismissing the language screen starts MainActivity, finishes the splash and sets
        // running_app_first_time to false; that key is read here with a default of true.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(false, AppRobot.context.getSharedPreferences("Prefs", 0).getBoolean("running_app_first_time", true))

        AdStandIn.serve(false)
        val again = splash().get()
        // The second run idles 11000 ms before the next started activity is read.
        AppRobot.idle(11000)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
