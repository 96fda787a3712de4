/*
 * Builds an InternetViewModel from whether the activity's lesson is audio, using the activity's
 * internetHelper as network callback.
 */
package com.lorsaria.amped.gameview

import viewmodels.InternetViewModel

class LessonSettingsProvider(val activity: LessonActivity) : () -> Any {
    override fun invoke(): Any {
        return InternetViewModel(
            enabled = activity.isAudioLesson,
            internetHelper = activity.connectivityMonitor,
        )
    }
}
