/*
 * Acts as a zero-argument factory function that builds a fresh engine from the activity's sample
 * rate, buffer size and input device id, then wraps it in a view model.
 */
package com.lorsaria.amped.audioplayground

import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.engine.OperationalMode
import app.playground2.PlaygroundViewModel

// Creates the playground view model around a new audio engine without a backing track.
class PlaygroundViewModelInit(private val activity: PlaygroundActivity)
    : () -> PlaygroundViewModel {


    /**
     * Nothing here caches the engine, so every call yields a separate engine and view model.
     */
    override fun invoke(): PlaygroundViewModel {

        return PlaygroundViewModel(
            AudioEngine.create(
                activity.sampleRate, activity.bufferSize,
                OperationalMode.GAME_NO_BACKING_TRACK,
                activity.inputDeviceId
            )
        )
    }
}
