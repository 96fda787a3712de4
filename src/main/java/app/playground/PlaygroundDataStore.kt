/*
 * Single access point for the playground preference store. The store is created lazily from the
 * application instance. Reads go through a flow that turns I/O failures into empty preferences,
 * and integer writes go through setPreference. Keys are declared once in PreferenceKeys, so
 * readers and writers agree on names and value types.
 */
package app.playground

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

object PlaygroundDataStore {

    /**
     * Reached only through DataStoreProvider, which reads it off the application instance.
     */
    private val Context.prefsStore by preferencesDataStore("playground_prefs")

    /**
     * Created on first access, so MyApp.AppAccessor must already return the app before anything
     * touches dataStore.
     */
    val dataStore: DataStore<Preferences> by lazy(DataStoreProvider)

    fun dataStoreFlow(): Flow<Preferences> {
        // recoverFromIo emits empty preferences after an IOException, so collectors see each
        // mapper's default rather than an error. It rethrows any other failure.
        return dataStore.data.catch { recoverFromIo(it) }
    }

    /**
     * A null value removes the key, so later reads fall back to each mapper's default. Every call
     * is a separate edit transaction.
     */
    suspend fun setPreference(key: Preferences.Key<Int>, value: Int?) {
        dataStore.edit { prefs ->
            if (value == null) {
                prefs.remove(key)
            } else {
                prefs[key] = value
            }
        }
    }

    object PreferenceKeys {
        val perfectMode: Preferences.Key<Boolean> = booleanPreferencesKey("isPerfectMode")
        val mixerGain: Preferences.Key<Float> = floatPreferencesKey("mixerGain")
        val backingTrackGain: Preferences.Key<Float> = floatPreferencesKey("backingTrackGain")
        val playgroundTestLesson: Preferences.Key<String> = stringPreferencesKey("playground_test_lesson")
        val inputDeviceId: Preferences.Key<Int> = intPreferencesKey("inputDeviceId")
        val latencyTunerStateId: Preferences.Key<Int> = intPreferencesKey("latencyTunerStateId")
        val audioApi: Preferences.Key<Int> = intPreferencesKey("audioApi")
        val inputPresetId: Preferences.Key<Int> = intPreferencesKey("inputPresetId")
        val performanceModeId: Preferences.Key<Int> = intPreferencesKey("performanceModeId")
        val tryQaAssets: Preferences.Key<Boolean> = booleanPreferencesKey("tryQaAssets")
        val forceOpenSlEsOnBT: Preferences.Key<Boolean> = booleanPreferencesKey("forceOpenSlEsOnBT")
        val lessonLiveReviewGainDb: Preferences.Key<Float> = floatPreferencesKey("lessonLiveReviewGainDb")
        val setCountry: Preferences.Key<String> = stringPreferencesKey("SetCountry")
    }

    // Creates the preferences store from the application context on first use.
    object DataStoreProvider : () -> DataStore<Preferences> {
        override fun invoke(): DataStore<Preferences> {
            val app = MyApp.AppAccessor.getInstance()
            return app.prefsStore
        }
    }
}
