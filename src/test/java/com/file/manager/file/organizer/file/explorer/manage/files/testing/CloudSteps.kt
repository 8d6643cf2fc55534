/*
 * Test steps for the cloud flows. They turn the network on, reach the Storage tab, and answer the
 * sign-in activity the app starts for a result. They also copy or move files between Google Drive
 * and internal storage. Drive rows are found by their visible text once the list is laid out
 * through AppsSteps.laidOut, and each tap is followed by an idle so the next lookup sees the new
 * screen. backHome resets navigation to the start destination, and openStorage uses it before
 * picking the first storage row.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps of the cloud screens: the Storage tab and the sign-in stand-ins. */
object CloudSteps {

    /** Makes the active network one that reaches the internet. */
    fun online() {
        val cm = AppRobot.context.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the INTERNET capability is added, and only for whichever network is active now.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Storage tab's page view. */
    fun storageTab(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.allStorageFragment
        AppRobot.idle()
        return AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "AllStorageFragment" }.requireView()
    }

    /** Runs the sign-in screen the app started for a result and hands its answer back. */
    fun answerSignIn(main: MainActivity) {
        val started = shadowOf(main).nextStartedActivityForResult
        // The activity class comes from the started intent's component. setup runs the activity
        // through its start-up callbacks so it can set a result.
        val signIn = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(android.app.Activity::class.java), started.intent).setup().get()
        // The result goes back with the same intent that was sent, so main can match it to its
        // request; two seconds then follow for main to handle it.
        shadowOf(main).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        AppRobot.idle(2000)
    }

    /** The Drive screen's row named [name]. */
    fun driveRow(screen: View, name: String): View {
        val list = AppsSteps.laidOut(screen.findViewById(R.id.recyclerView))
        // Every adapter position must be bound in a 1080×1920 layout, or the !! throws. The first
        // row with a text exactly equal to name wins.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { texts(it).contains(name) }
    }

    /** Selects [names] on the Drive screen shown and taps [action] (copy or move); returns the screen. */
    fun selectOnDrive(main: MainActivity, names: List<String>, action: Int): androidx.fragment.app.Fragment {
        val drive = AppRobot.currentScreen(main)
        // The long press starts selection on the first name, and plain taps then add the rest.
        driveRow(drive.requireView(), names[0]).performLongClick()
        names.drop(1).forEach { driveRow(drive.requireView(), it).performClick() }
        drive.requireView().findViewById<View>(action).performClick()
        AppRobot.idle()
        return drive
    }

    /** Picks Google Drive on [screen]'s destination sheet, opens [folder] (if any) there and pastes. */
    fun pasteOnDrive(main: MainActivity, screen: androidx.fragment.app.Fragment, folder: String?) {
        AppsSteps.sheet(screen, "copy_move_dialog").findViewById<View>(R.id.googleDrive).performClick()
        // Three seconds let the Drive screen open and list its contents; the paste then gets five
        // seconds for the transfer.
        AppRobot.idle(3000)
        val drive = AppRobot.currentScreen(main).requireView()
        if (folder != null) {
            driveRow(drive, folder).performClick()
            AppRobot.idle(3000)
        }
        drive.findViewById<View>(R.id.paste).performClick()
        AppRobot.idle(5000)
    }

    /** Back to the main screen (Home, Storage and Settings tabs). */
    fun backHome(main: MainActivity) {
        val nav = AppRobot.navController(main)
        nav.popBackStack(nav.graph.startDestinationId, false)
        AppRobot.idle()
    }

    /** Back to Home, then its first storage row: the internal storage screen. */
    fun openStorage(main: MainActivity): com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment {
        backHome(main)
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // getChildAt(0) takes the first attached row view rather than an adapter position, so the
        // list must already have been laid out.
        home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.availableStorageRecyclerview).getChildAt(0).performClick()
        AppRobot.idle(1500)
        val screen = AppRobot.currentScreen(main) as com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
        // Waits up to twenty half-second steps for rows to appear; a null adapter ends the wait at
        // once.
        repeat(20) { if (screen.adapter?.itemCount == 0) AppRobot.idle(500) }
        return screen
    }
}
