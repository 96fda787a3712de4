/*
 * Sets the engine's mixer volume, then persists the same value through a MixerNormalizedGainWriter
 * DataStore edit.
 */
package app.playground2

import androidx.datastore.preferences.core.edit
import app.playground.PlaygroundDataStore
import app.playground.MixerNormalizedGainWriter

suspend fun volumeRefreshCoroutine(viewModel: PlaygroundViewModel, volume: Float) {
	viewModel.audioEngine.setMixerVolume(volume)
	PlaygroundDataStore.getDataStore().edit(MixerNormalizedGainWriter(volume, null))
}
