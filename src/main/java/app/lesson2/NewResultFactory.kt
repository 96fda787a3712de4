/*
 * Each call builds a new view model with no arguments, and nothing is cached between calls.
 */
package app.lesson2

import viewmodels.LessonPlaybackViewModel

/** Returns a fresh LessonPlaybackViewModel. */
internal object NewResultFactory : () -> LessonPlaybackViewModel {
    override fun invoke(): LessonPlaybackViewModel = LessonPlaybackViewModel()
}
