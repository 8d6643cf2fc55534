/*
 * Turns the network on or off as seen through ConnectivityManager in Robolectric tests. on sets
 * whether the default network is active. When an active network exists afterwards, it is given
 * capabilities that include NET_CAPABILITY_INTERNET, so checks for that capability find it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Network on or off for the screens that check it. */
object MoreSteps {
    fun online(on: Boolean) {
        val manager = AppRobot.context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setDefaultNetworkActive(on)
        manager.activeNetwork?.let { network ->
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(network, capabilities)
        }
    }
}
