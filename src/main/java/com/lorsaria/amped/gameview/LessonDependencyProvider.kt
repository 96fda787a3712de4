/*
 * Builds a fresh AudioViewModel on each invocation from the LessonActivity's sample rate, buffer
 * size and input device and its lesson data.
 */
package com.lorsaria.amped.gameview

import viewmodels.AudioViewModel

class LessonDependencyProvider(val activity: LessonActivity) : () -> Any {
    override fun invoke(): Any {
        return AudioViewModel(
            sampleRate = activity.sampleRate,
            bufferSize = activity.bufferSize,
            inputDeviceId = activity.inputDeviceId,
            lessonData = activity.lessonData,
        )
    }
}
