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

/** Steps of the Apps and Archives screens: installing packages, walking Home → More → a tile. */
object AppsSteps {

    /** Installs [pkg] with a launcher activity and an APK of [bytes] bytes at its source dir. */
    fun install(pkg: String, bytes: Int) {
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
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Home → More (shortcut 5) → the More tile at [tile]; returns the screen shown. */
    fun openFromMore(main: MainActivity, tile: Int): Fragment {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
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
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

}
