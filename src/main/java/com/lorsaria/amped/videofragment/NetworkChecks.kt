/*
 * The connectivity checks VideoFragment runs: one that feeds the view model's no-connection
 * events, and a one-off "is there a network now" for the skip button.
 */
package com.lorsaria.amped.videofragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.video2.VideoViewModel
import com.lorsaria.amped.core.MyApp
import network.InternetHelper

internal fun isInternetAvailableSuspend(monitor: InternetHelper, viewModel: VideoViewModel) {
    viewModel.isInternetAvailable(monitor)
}

suspend fun isNetworkAvailable(): Boolean {
    val cm = MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
