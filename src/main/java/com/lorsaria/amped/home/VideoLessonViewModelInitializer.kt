/*
 * Builds the video lesson's view model (VideoLessonActivity) with the activity's result repository,
 * through which it posts the watched lesson event; VideoLessonViewModelFactory hands it to the
 * ViewModelProvider.
 */
package com.lorsaria.amped.home

import app.video2.VideoViewModel
import app.viewmodel.ProviderBuilder

typealias VideoLessonViewModelFactory = ProviderBuilder

class VideoLessonViewModelInitializer(private val activity: VideoLessonActivity) : () -> VideoViewModel {
    override fun invoke(): VideoViewModel = VideoViewModel(activity.videoProgressViewModel)
}
