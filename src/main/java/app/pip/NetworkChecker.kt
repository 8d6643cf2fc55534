/*
 * Reads the active network's capabilities each time it is asked, so the answer is current; no
 * network or no capabilities means offline, and isOnline is the same check.
 */
package app.pip

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device is online: the active network can reach the internet.
 */
class NetworkChecker(private val manager: ConnectivityManager) {

    fun isConnected(): Boolean {
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isOnline(): Boolean = isConnected()
}
