/*
 * Test steps for the Apps screens: installing packages into Robolectric's shadow package manager,
 * walking from Home through the More screen to a tile, selecting an APK on the Not installed page,
 * and pasting into an internal storage folder. Rows looked up by position go through laidOut,
 * which measures and lays out a RecyclerView so its view holders exist. Every tap is followed by
 * AppRobot.idle, so the screen the tap opens is current before the next lookup.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.robolectric.Shadows.shadowOf
import java.io.File
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled.NotInstalledAppFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment

/** Steps of the Apps and Archives screens: installing packages, walking Home → More → a tile. */
object AppsSteps {

    /** Installs [pkg] with a launcher activity and an APK of [bytes] bytes at its source dir. */
    fun install(pkg: String, bytes: Int) {
        // The APK holds that many zero bytes. sourceDir and publicSourceDir both point to it, so
        // the package's source file is exactly bytes long.
        val apk = File(AppRobot.context.cacheDir, "$pkg.apk").apply { writeBytes(ByteArray(bytes)) }
        val info = PackageInfo().apply {
            packageName = pkg
            firstInstallTime = 1_600_000_000_000
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg; publicSourceDir = apk.path; sourceDir = apk.path; nonLocalizedLabel = pkg
            }
        }
        val pm = shadowOf(AppRobot.context.packageManager)
        pm.installPackage(info)
        val component = ComponentName(pkg, "$pkg.Main")
        // A MAIN/LAUNCHER filter on a $pkg.Main activity makes the package appear in
        // launcher-intent queries.
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Home → More (shortcut 5) → the More tile at [tile]; returns the screen shown. */
    fun openFromMore(main: MainActivity, tile: Int): Fragment {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Both clicks use adapter positions. The second list is looked up on the screen that the
        // first click opened.
        click(home.findViewById(R.id.homeActions), 5)
        click(AppRobot.currentScreen(main).requireView().findViewById(R.id.recyclerView), tile)
        return AppRobot.currentScreen(main)
    }

    fun click(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        AppRobot.idle()
    }

    /** The row view at [position], laying the list out first when it has not been yet. */
    fun row(list: RecyclerView, position: Int): android.view.View =
        laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** [list] with its rows laid out as on a 1080×1920 screen. */
    fun laidOut(list: RecyclerView): RecyclerView {
        // Measuring with EXACTLY specs and then laying out gives the list a real size, so it binds
        // view holders even when no window has laid it out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * From wherever [main] is: Home → More → Apps → Not installed, long-presses the first APK and
     * taps the selection bar's [button]; returns the Not installed page.
     */
    fun selectApk(main: MainActivity, button: Int): Fragment {
        val nav = AppRobot.navController(main)
        // Popping back to the start destination, while keeping it, makes the walk begin from Home
        // whatever screen was shown.
        nav.popBackStack(nav.graph.startDestinationId, false)
        AppRobot.idle()
        val apps = openFromMore(main, 5)
        // Position 1 of the Apps screen's list opens the Not installed page, which is then found
        // among the Apps screen's child fragments.
        click(apps.requireView().findViewById(R.id.recyclerView), 1)
        val page = apps.childFragmentManager.fragments.first { it is NotInstalledAppFragment }
        row(page.requireView().findViewById(R.id.list), 0).performLongClick()
        AppRobot.idle()
        page.requireView().findViewById<android.view.View>(button).performClick()
        AppRobot.idle()
        return page
    }

    /** The view of the dialog fragment [screen] shows under [tag]. */
    fun sheet(screen: Fragment, tag: String): android.view.View {
        AppRobot.idle(300)
        // The cast fails when no fragment with that tag exists in screen's child fragment manager.
        return (screen.childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView()
    }

    /** Picks internal storage on [screen]'s destination sheet, opens [folder] there and pastes. */
    fun pasteInto(main: MainActivity, screen: Fragment, folder: String) = pasteInto(main, sheet(screen, "copy_move_dialog"), folder)

    /** Picks internal storage on the destination [sheet], opens [folder] there and pastes. */
    fun pasteInto(main: MainActivity, sheet: android.view.View, folder: String) {
        sheet.findViewById<android.view.View>(R.id.internalStorage).performClick()
        AppRobot.idle(1500)
        val dest = AppRobot.currentScreen(main) as DeviceStoragesFragment
        // Waits up to ten half-second steps while the list has no rows. A null adapter ends the
        // wait at once, since null == 0 is false.
        repeat(10) { if (dest.adapter?.itemCount == 0) AppRobot.idle(500) }
        StorageSteps.row(dest, folder).performClick()
        AppRobot.idle()
        (dest.getBinding() as BreadcrumbScreenBinding).footerBinding.firstOption.performClick()
        // Two seconds let the paste's copy or move finish before the caller checks the files.
        AppRobot.idle(2000)
    }
}
