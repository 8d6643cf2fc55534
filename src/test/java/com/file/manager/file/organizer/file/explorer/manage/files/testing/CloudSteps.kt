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
        val signIn = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(android.app.Activity::class.java), started.intent).setup().get()
        shadowOf(main).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        AppRobot.idle(2000)
    }
}
