/*
 * Each call builds a new LessonPlaybackViewModel; instance is one shared factory.
 */
package app.lesson2

import viewmodels.LessonPlaybackViewModel

class ViewModelFactory : () -> LessonPlaybackViewModel {

    override operator fun invoke() = LessonPlaybackViewModel()

    companion object {
        val instance = ViewModelFactory()
    }
}
