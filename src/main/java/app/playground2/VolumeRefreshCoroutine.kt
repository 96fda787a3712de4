/*
 * Sets the engine's mixer volume, then persists the same value through a MixerNormalizedGainWriter
 * DataStore edit.
 */
package app.playground2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.MixerNormalizedGainWriter
import app.playground.PlaygroundDataStore
import com.lorsaria.amped.audioengine.AudioCommand

suspend fun volumeRefreshCoroutine(viewModel: PlaygroundViewModel, volume: Float) {
	viewModel.audioEngine.sendCommand(AudioCommand.SetMixerGain(volume, "setMixerGain"))
	PlaygroundDataStore.dataStore.edit(MixerNormalizedGainWriter(volume, null) as suspend (MutablePreferences) -> Unit)
}
