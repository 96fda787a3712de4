/*
 * The app's own shared preferences, built once by MyApp (coreComponent) and reached through it.
 * Content fetch flags say which game content must be fetched again at the next login: a new
 * database sets them all, a successful fetch clears its own. A missing flag counts as "fetch".
 * Per-user keys carry the signed-in user's id: currentUserId as a prefix, keySuffix() as a suffix;
 * both are empty while nobody is signed in. The push token lives in a preferences file of its own.
 */
package com.lorsaria.amped.core

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    val appPrefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_app_preferences", Context.MODE_PRIVATE)

    val pref: SharedPreferences get() = appPrefs

    val preferences: SharedPreferences get() = appPrefs

    val firebaseTokenPrefs: SharedPreferences? =
        context.getSharedPreferences(context.packageName + "_firebase_token", Context.MODE_PRIVATE)

    val firebaseToken: String? get() = firebaseTokenPrefs?.getString("firebase_token", null)

    /**
     * The stored FCM token, or null before FCM has handed one out.
     */
    val pushToken: String? get() = firebaseToken

    /** The unlock-all-levels switch's stored state, as MyApp.featureEnabled takes it at start. */
    fun featureEnabled(): Boolean = isDebugLevelsEnabled()

    fun isDebugLevelsEnabled(): Boolean = appPrefs.getBoolean("debug_levels_enabled", false)

    fun setDebugLevelsEnabled(enabled: Boolean) {
        appPrefs.edit().putBoolean("debug_levels_enabled", enabled).apply()
    }

    fun setFetchLearn(fetch: Boolean) = setFetch("fetch_learn", fetch)

    fun setFetchSongs(fetch: Boolean) = setFetch("fetch_songs", fetch)

    fun setFetchSongUi(fetch: Boolean = true) = setFetch("fetch_songui", fetch)

    fun setFetchGuides(fetch: Boolean) = setFetch("fetch_guides", fetch)

    fun setFetchGuideUi(fetch: Boolean = true) = setFetch("fetch_guideui", fetch)

    private fun setFetch(key: String, fetch: Boolean) {
        appPrefs.edit().putBoolean(key, fetch).apply()
    }

    companion object {
        /**
         * Id of the signed-in user, restored by MyApp at start when a session is active; empty
         * otherwise.
         */
        @JvmStatic
        var currentUserId: String = ""

        @JvmStatic
        fun currentUserId(): String = currentUserId

        /**
         * "_<user id>", or "" when nobody is signed in, so keys written before sign-in stay shared.
         */
        @JvmStatic
        fun keySuffix(): String = if (currentUserId.isEmpty()) "" else "_$currentUserId"

        @JvmStatic
        fun getInstance(): AppPreferences = MyApp.instance.coreComponentValue
    }
}
