/*
 * Settings of the running app that lesson results are sent with: debug mode is on for a signed-in
 * user whose account is flagged as a debug account, so the backend can keep those results apart.
 */
package com.lorsaria.amped.core

class AppSettings {
    fun isDebugMode(): Boolean = MyApp.instance.syncDataStoreValue.getSession().user.isDebug == true
}
