/*
 * Factory function building an onset detector view model from the activity's sample rate, buffer
 * size and input device id.
 */
package com.lorsaria.amped.audioplayground.onset

import app.onset.OnsetDetectorViewModel

class OnsetViewModelInit(private val activity: OnsetTestActivity) : () -> OnsetDetectorViewModel {

    override fun invoke(): OnsetDetectorViewModel {
        return OnsetDetectorViewModel(activity.sampleRate, activity.bufferSize, activity.inputDeviceId)
    }
}
