package com.file.manager.file.organizer.file.explorer.manage.files.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.customCrashError.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash.OnBoardingActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdStandIn
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class AdsConsentCrashTest {

    @After
    fun noFill() {
        AdStandIn.serve(false)
        AppOpenManager.isShowingAd = false
    }

    private fun online() {
        val cm = AppRobot.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun consented() =
        c_2.b0.edit().putBoolean("is_consent_done", true).putBoolean("isLanguageSet", true).commit()

    @Test
    fun firstStartShowsConsentFormAndLaterStartAsksNoMore() {
        val consent = UserMessagingPlatform.getConsentInformation(AppRobot.context)
        AppRobot.launch()
        assertTrue(c_2.b0.getBoolean("is_consent_done", false))
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)

        consent.reset()
        AppRobot.launch()
        // the form was not asked for again
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.consentStatus)
    }

    @Test
    fun servedSplashInterstitialGoesOnToMainAndAppOpenAdShowsOnReturnNotOverSplash() {
        // the system creates the manifest's providers at process start; Robolectric leaves them out
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        consented()
        online()
        AdStandIn.serve(true)
        val launch = AppRobot.context.packageManager.getLaunchIntentForPackage(AppRobot.context.packageName)!!
        val splash = Robolectric.buildActivity(OnBoardingActivity::class.java, launch).setup()
        AppRobot.idle(1000)
        val adIntent = shadowOf(splash.get()).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
        assertFalse(AppOpenManager.isShowingAd)

        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        AppRobot.idle(500)
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        splash.pause().stop().destroy()

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        AppRobot.idle(2000)
        assertFalse(AppOpenManager.isShowingAd)
        // the user leaves the app and comes back
        main.pause().stop()
        AppRobot.idle(1500)
        main.start().resume()
        AppRobot.idle(1500)
        assertEquals(AdActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        assertTrue(AppOpenManager.isShowingAd)
    }

    @Test
    fun servedNativeAdFillsHomeCardAndExitSheet() {
        consented()
        online()
        AdStandIn.serve(true)
        val main = AppRobot.launch().get()
        AppRobot.idle(1000)
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        assertEquals("Plain ad", home.findViewById<TextView>(R.id.txtAdTitle).text.toString())

        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("Plain ad", sheet.findViewById<TextView>(R.id.headline).text.toString())
    }

    @Test
    fun crashOpensErrorScreenAndRestartStartsTheAppAgain() {
        // The JVM outlives each test's Application; as in a new process, the crash library
        // installs on this one (its install skips when an earlier test's handler is in place).
        Thread.setDefaultUncaughtExceptionHandler(null)
        CustomActivityOnCrash.install(AppRobot.context)
        val main = AppRobot.launch().get()
        val app = shadowOf(AppRobot.context as android.app.Application)
        app.clearNextStartedActivities()
        noExit {
            Thread.getDefaultUncaughtExceptionHandler()!!
                .uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        }
        val error = app.nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)

        val screen = Robolectric.buildActivity(ErrorActivity::class.java, error).setup().get()
        noExit {
            screen.findViewById<android.view.View>(R.id.customactivityoncrash_error_activity_restart_button).performClick()
        }
        val restart = shadowOf(screen).nextStartedActivity ?: app.nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, restart.component!!.className)
        assertTrue(main.isFinishing)
    }

    /** The crash library ends the process after it starts its screen: keep the test JVM alive. */
    @Suppress("DEPRECATION", "removal")
    private fun noExit(block: () -> Unit) {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            block()
        } catch (_: SecurityException) {
        } finally {
            System.setSecurityManager(before)
        }
    }
}
