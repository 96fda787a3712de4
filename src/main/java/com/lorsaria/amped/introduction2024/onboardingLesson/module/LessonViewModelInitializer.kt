/*
 * Builds a TunerViewModel from the activity's sample rate, buffer size and input device id, which
 * are read each time the factory calls it.
 */
package com.lorsaria.amped.introduction2024.onboardingLesson.module

import app.tuner2.TunerViewModel

class LessonViewModelInitializer(
  private val activity: OnboardingLessonActivity
): () -> TunerViewModel {
  override fun invoke(): TunerViewModel {
    return TunerViewModel(
      context = activity,
      sampleRate = activity.sampleRate,
      bufferSize = activity.bufferSize,
      inputDeviceId = activity.inputDeviceId
    )
  }
}
