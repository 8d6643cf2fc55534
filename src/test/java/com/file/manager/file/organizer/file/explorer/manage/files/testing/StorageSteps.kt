/*
 * Sets up internal storage at the test root, opens the internal storage screen from Home's storage
 * list, and reads the screen's rows by laying the list out tall. row calls rows first for the
 * layout it performs. sheet finds a dialog by its tag. column runs raw SQL on the app's database,
 * obtained from Koin.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import org.robolectric.shadows.ShadowEnvironment
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import org.koin.java.KoinJavaComponent
import java.io.File

/** Opens internal storage from Home's storage row and reads the storage screen's file list. */
object StorageSteps {

    /** Internal storage at [AppRobot.storageRoot], which is also where Environment puts it. */
    fun internalStorage(): File {
        val root = AppRobot.storageRoot
        // Environment's external storage directory is pointed at the root before the AppRobot
        // call, so the app looks for its files there.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        AppRobot.internalStorage()
        return root
    }

    /**
     * When no main is passed, a new MainActivity is launched.
     */
    fun openInternalStorage(main: MainActivity = AppRobot.launch().get()): Pair<MainActivity, DeviceStoragesFragment> {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Taps Home's first storage row. getChildAt(0) returns null when the list has no children
        // yet.
        home.findViewById<RecyclerView>(R.id.availableStorageRecyclerview).getChildAt(0).performClick()
        AppRobot.idle(1500)
        val screen = AppRobot.currentScreen(main) as DeviceStoragesFragment
        // Waits up to 20 more idles of 500 ms while the adapter is empty. A null adapter is not
        // waited for, and a folder that really is empty costs the full 10 s.
        repeat(20) { if (screen.adapter?.itemCount == 0) AppRobot.idle(500) }
        return main to screen
    }

    fun list(screen: DeviceStoragesFragment): RecyclerView =
        screen.requireView().findViewById(R.id.listView)

    /** The shown rows, each as name → second line (item count or date). */
    fun rows(screen: DeviceStoragesFragment): Map<String, String> {
        val rv = list(screen)
        // An EXACTLY 1080x20000 measure binds every row up to that height as a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // associate keeps the last row for a repeated name, so rows with the same name collapse
        // into one entry.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.item_name).text.toString() to
                it.findViewById<TextView>(R.id.item_size).text.toString()
        }
    }

    fun row(screen: DeviceStoragesFragment, name: String): View {
        // Called only for its measure and layout, so that the children read below exist.
        rows(screen)
        val rv = list(screen)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name).text.toString() == name }
    }

    /** The view of the dialog fragment the storage screen shows under [tag]. */
    fun sheet(screen: DeviceStoragesFragment, tag: String): View {
        AppRobot.idle(300)
        // The cast throws when no fragment has this tag or the fragment is not a DialogFragment.
        return (screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** One column of a table of the app's database. */
    fun column(sql: String): List<String> =
        KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java).openHelper.readableDatabase
            .query(sql).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
}
