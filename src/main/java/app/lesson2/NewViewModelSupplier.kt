/*
 * Builds a fresh LessonPlaybackViewModel on each call, and nothing is cached.
 */
package app.lesson2

import viewmodels.LessonPlaybackViewModel

object NewViewModelSupplier : () -> LessonPlaybackViewModel {
    override fun invoke(): LessonPlaybackViewModel {
        return LessonPlaybackViewModel()
    }
}
