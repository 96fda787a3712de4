/*
 * The splash screen's connectivity check, run on the IO dispatcher: returns normally when the active network has Wi-Fi,
 * cellular or Ethernet transport, and throws NetworkError otherwise.
 */
package app.splash2

import android.net.NetworkCapabilities
import app.flow.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.InternetHelper

suspend fun InternetHelper.isInternetAvailable(): Boolean = withContext(Dispatchers.IO) {
    val capabilities = connectivityManager?.let { manager ->
        manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
    }
    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    ) {
        return@withContext true
    }
    throw NetworkError
}
