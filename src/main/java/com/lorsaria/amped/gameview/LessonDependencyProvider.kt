/*
 * Builds a fresh AudioViewModel on each invocation from the LessonActivity's lesson, music and
 * narration players and its lesson data.
 */
package com.lorsaria.amped.gameview

import viewmodels.AudioViewModel

class LessonDependencyProvider(val activity: LessonActivity) : () -> Any {
    override fun invoke(): Any {
        return AudioViewModel(
            lessonPlayer = activity.lessonPlayer,
            musicPlayer = activity.musicPlayer,
            narrationPlayer = activity.narrationPlayer,
            lessonData = activity.lessonData,
        )
    }
}
