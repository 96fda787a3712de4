/*
 * Clears the given flag, then opens the system app-details settings screen for this app, using a
 * package: URI built from the activity's package name.
 */
package com.lorsaria.amped.home

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

class OpenAppSettingsAction(private val state: MutableState<Boolean>, private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.parse("package:" + activity.packageName)
        intent.setData(uri)
        activity.startActivity(intent)
    }
}
