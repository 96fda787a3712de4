/*
 * Collects the audio engine's error codes in the given scope until that scope is cancelled. Each
 * code other than OK is logged by name and sets isPlaying to false.
 */
package app.metronome

import logging.Logger
import com.lorsaria.amped.audioengine.AudioEngineError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

fun MetronomeViewModel.start(scope: CoroutineScope) {
    scope.launch {
        audioEngine.errorCodes.stateIn(this).collect { errorCode ->
            if (errorCode != AudioEngineError.OK) {
                Logger.e("AudioEngine ErrorCode received ${errorCode.name}")
                isPlaying.value = false
            }
        }
    }
}
