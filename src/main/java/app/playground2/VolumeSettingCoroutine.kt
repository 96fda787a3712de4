/*
 * Applies the backing-track volume to the engine, then persists the same value via a
 * BackingTrackGainWriter DataStore edit.
 */
package app.playground2

import androidx.datastore.preferences.core.edit
import app.playground.PlaygroundDataStore
import app.playground.BackingTrackGainWriter

suspend fun volumeSettingCoroutine(viewModel: PlaygroundViewModel, volume: Float) {
	viewModel.audioEngine.setBackingTrackVolume(volume)
	PlaygroundDataStore.getDataStore().edit(BackingTrackGainWriter(volume, null))
}
