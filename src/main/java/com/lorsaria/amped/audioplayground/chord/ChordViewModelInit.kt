/*
 * Factory function that builds a chord detector view model from the owning activity's sample rate,
 * buffer size and input device id.
 */
package com.lorsaria.amped.audioplayground.chord

import app.chord.ChordDetectorViewModel

class ChordViewModelInit(private val activity: ChordTestActivity) : () -> ChordDetectorViewModel {

    override fun invoke(): ChordDetectorViewModel {
        return ChordDetectorViewModel(
            activity.sampleRate,
            activity.bufferSize,
            activity.inputDeviceId
        )
    }
}
