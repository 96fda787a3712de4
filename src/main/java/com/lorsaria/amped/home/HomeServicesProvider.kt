/*
 * Factory that creates a TunerViewModel from the activity as context plus its sampleRate,
 * bufferSize and inputDeviceId, read when invoked.
 */
package com.lorsaria.amped.home

import app.tuner2.TunerViewModel

class HomeServicesProvider(
    private val activity: HomeActivity
) : () -> TunerViewModel {
    override fun invoke(): TunerViewModel {
        return TunerViewModel(
            context = activity,
            sampleRate = activity.sampleRate,
            bufferSize = activity.bufferSize,
            inputDeviceId = activity.inputDeviceId
        )
    }
}
