/*
 * Persists an audio I/O configuration to the playground preference store, one key per field. Each
 * write is its own edit, so a failure midway leaves the earlier keys already saved.
 */
package app.playground

import androidx.datastore.preferences.core.edit
import com.lorsaria.amped.audioengine.AudioIoConfig

suspend fun AudioIoConfig.saveAudioIoConfig() {
    // Integer ids go through setPreference, so a null id removes its stored key instead of writing
    // a value.
    PlaygroundDataStore.setPreference(PlaygroundDataStore.PreferenceKeys.audioApi, this.audioApiId)
    PlaygroundDataStore.setPreference(PlaygroundDataStore.PreferenceKeys.inputPresetId, this.inputPresetId)
    PlaygroundDataStore.setPreference(PlaygroundDataStore.PreferenceKeys.performanceModeId, this.performanceModeId)
    PlaygroundDataStore.setPreference(PlaygroundDataStore.PreferenceKeys.inputDeviceId, this.inputDeviceId)
    PlaygroundDataStore.setPreference(PlaygroundDataStore.PreferenceKeys.latencyTunerStateId, this.latencyTunerStateId)
    // A null flag is stored as false, so this key always exists afterwards.
    val value = this.forceOpenSlEsOnBT == true
    val dataStore = PlaygroundDataStore.dataStore
    dataStore.edit { prefs ->
        prefs[PlaygroundDataStore.PreferenceKeys.forceOpenSlEsOnBT] = value
    }
}
