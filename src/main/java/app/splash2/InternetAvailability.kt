/*
 * The splash screen's connectivity check: returns normally when the active network has Wi-Fi,
 * cellular or Ethernet transport, and throws NetworkError otherwise.
 */
package app.splash2

import android.net.NetworkCapabilities
import app.flow.NetworkError
import network.InternetHelper

fun InternetHelper.isInternetAvailable(): Boolean {
    val capabilities = connectivityManager?.let { manager ->
        manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
    }
    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    ) {
        return true
    }
    throw NetworkError
}
