/*
 * Test helper that starts the app through its splash screen, sets up the primary storage volume
 * and its size, and pumps the main looper so posted and background work can finish. Tests call
 * internalStorage before launch when sizes matter, then call launch to get MainActivity, then idle
 * after each UI action. navController and currentScreen read the main navigation host to find what
 * is on screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.content.Context
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash.OnBoardingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowStorageManager
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.time.Duration

/** Starts the app as its launcher does and walks it, advancing the main looper and real time. */
object AppRobot {

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Root of the primary storage volume the app browses. */
    val storageRoot: File
        get() = File(context.getExternalFilesDirs(null)[0].absolutePath.substringBefore("/Android/data"))

    /** Runs the main looper for [ms] milliseconds of its clock, letting background work finish too. */
    fun idle(ms: Long = 1000) {
        var left = ms
        while (left > 0) {
            // Each step advances the looper clock by 100 ms, then sleeps 15 ms of real time for
            // other threads. Steps round up, so idle(250) runs three of them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(15)
            left -= 100
        }
        // A last idle runs whatever is due now, even when ms is zero or negative.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers the primary volume at [storageRoot] with the given size in StatFs blocks. */
    fun internalStorage(totalBlocks: Int = 1_000_000, freeBlocks: Int = 250_000) {
        storageRoot.mkdirs()
        val volume = StorageVolumeBuilder("primary", storageRoot, "Internal storage", UserHandle.getUserHandleForUid(0), "mounted")
            .setIsPrimary(true).setIsEmulated(true).build()
        val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        Shadow.extract<ShadowStorageManager>(sm).addStorageVolume(volume)
        // Free and available blocks are both set to freeBlocks. filesDir gets the same stats, so
        // either path reports this size; the defaults give 1,000,000 blocks with 250,000 free.
        ShadowStatFs.registerStats(storageRoot, totalBlocks, freeBlocks, freeBlocks)
        ShadowStatFs.registerStats(context.filesDir, totalBlocks, freeBlocks, freeBlocks)
    }

    /** Launcher intent → splash → main screen; returns the MainActivity controller. */
    fun launch(): ActivityController<MainActivity> {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(OnBoardingActivity::class.java, launch).setup()
        // The splash gets four seconds of looper time to start its next activity. That intent then
        // builds MainActivity, so any extras it carries reach the main screen.
        idle(4000)
        val next = shadowOf(splash.get()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle(2000)
        return main
    }

    fun navController(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController

    /** The fragment the main navigation host shows now. */
    fun currentScreen(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main)!!
            .childFragmentManager.primaryNavigationFragment!!
}
