/*
 * Logs every audio engine error while the o() lifecycle is at least STARTED. Collection restarts
 * on each start, is cancelled on stop, and the caller stays suspended until destruction.
 */
package app.lesson2

import timber.log.Timber
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.lorsaria.amped.audioengine.AudioEngineError
import kotlinx.coroutines.flow.FlowCollector

suspend fun LessonFragment.observeAudioEngineResults(): Unit {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        gameViewModel.errors.asFlow().collect(ErrorCodeLogger)
    }
}

private object ErrorCodeLogger : FlowCollector<AudioEngineError> {

    override suspend fun emit(value: AudioEngineError) {
        Timber.e("AudioEngine ErrorCode received ${value.name}")
    }
}
