/*
 * Applies the backing-track volume to the engine, then persists the same value via a
 * BackingTrackGainWriter DataStore edit.
 */
package app.playground2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.BackingTrackGainWriter
import app.playground.PlaygroundDataStore
import com.lorsaria.amped.audioengine.AudioCommand

suspend fun volumeSettingCoroutine(viewModel: PlaygroundViewModel, volume: Float) {
	viewModel.audioEngine.sendCommand(AudioCommand.SetBackingTrackVolume(volume, "setBackingTrackVolume"))
	PlaygroundDataStore.dataStore.edit(BackingTrackGainWriter(volume, null) as suspend (MutablePreferences) -> Unit)
}
