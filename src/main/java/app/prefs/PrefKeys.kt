/*
 * Preference keys of the debug settings store.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey

object PrefKeys {
    val KEY_PATH = stringPreferencesKey("path")
}
