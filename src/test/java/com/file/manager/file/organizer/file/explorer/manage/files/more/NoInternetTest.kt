/*
 * Checks the no-internet screen, reached by navigating straight to its destination id. While
 * offline, its try-again button only shows a toast and stays on the screen. Once online, the same
 * button goes to mainFragment, and the back key from the screen also returns to mainFragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoInternetTest {

    /**
     * Drive and Dropbox send an offline user to the no-internet screen by its destination id
     * (navigateTo(R.id.googleDriveFragment, R.id.connectInternetFragment)); opening either
     * without an account is not served here, so the test stands on the Drive screen's entry.
     */
    @Test
    fun offlineCloudShowsNoInternetTryAgainRechecksBackGoesHome() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        val main = AppRobot.launch().get()
        val nav = AppRobot.navController(main)
        MoreSteps.online(false)
        // Offline is set before navigating, so the screen opens while disconnected.
        nav.navigate(R.id.connectInternetFragment)
        AppRobot.idle()
        val tryAgain = AppRobot.currentScreen(main).requireView().findViewById<View>(R.id.tryAgain)
        tryAgain.performClick()
        AppRobot.idle()
        assertEquals("Internet is not connected", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.connectInternetFragment, nav.currentDestination!!.id)
        // The connection is checked on every click, so the same view is clicked again after going
        // online.
        MoreSteps.online(true)
        tryAgain.performClick()
        AppRobot.idle()
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)

        MoreSteps.online(false)
        nav.navigate(R.id.connectInternetFragment)
        AppRobot.idle()
        // Back is sent through the activity's dispatcher, where the screen's back handling takes
        // it to mainFragment.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
    }
}
