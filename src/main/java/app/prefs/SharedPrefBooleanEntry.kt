/*
 * Binds one boolean preference to a fixed key string, while the SharedPrefEntry base supplies the
 * store for each put, get and remove.
 */
package app.prefs

import android.content.SharedPreferences
import keys.PreferenceKey

class SharedPrefBooleanEntry(key: PreferenceKey, store: SharedPreferences) : SharedPrefEntry<Boolean, SharedPreferences>(store) {
    private val key = key.key

    override fun put(store: SharedPreferences, value: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        store.edit().putBoolean(key, value).apply()
    }

    /**
     * A key that was never written, or was removed, reads back as false.
     */
    override fun get(store: SharedPreferences) = store.getBoolean(key, false)
    override fun remove(store: SharedPreferences) {
        store.edit().remove(key).apply()
    }

}
