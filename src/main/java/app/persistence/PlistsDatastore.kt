/*
 * Holds the preference keys and default host shared by the URL flows. The private dataStore
 * delegate creates a preferences store named plist_datastore. dataStoreLazy instead reads the app
 * instance's store on first access, so MyApp must exist by then.
 */
package app.persistence

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.lorsaria.amped.core.MyApp

@SuppressLint("StaticFieldLeak")
object PlistsDatastore {

    private val Context.dataStore by preferencesDataStore("plist_datastore")

    /**
     * HostUrlFlow emits this value whenever host_url is absent.
     */
    val baseUrl = "https://cdn.example/lessons"

    val dataStoreLazy: Lazy<DataStore<Preferences>> = lazy {
        MyApp.AppAccessor.instance.dataStore
    }

    /**
     * The app's plist preferences store, for readers outside this object (the splash screen).
     */
    val dataStore: DataStore<Preferences> get() = dataStoreLazy.value

    /**
     * The blob storage domain that media URLs are built on: the media host the learn sync stores.
     */
    val BLOB_DOMAIN get() = PreferenceKeys.mediaHostUrlKey

    // Represents the PreferenceKeys. An object represents a singleton, for easy DI or reference.
    object PreferenceKeys {
        @JvmField val hostUrlKey = stringPreferencesKey("host_url")
        @JvmField val mediaHostUrlKey = stringPreferencesKey("media_host_url")

        /**
         * These int keys hold the learn totals; only the URL keys are read by the flows.
         */
        @JvmField val totalStarsInLearnKey = intPreferencesKey("total_stars_in_learn")
        @JvmField val totalAchievementsInLearnKey = intPreferencesKey("total_achievements_in_learn")

    }
}
