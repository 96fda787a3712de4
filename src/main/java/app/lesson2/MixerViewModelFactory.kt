/*
 * Supplies a new LessonPlaybackViewModel every time it is invoked, without arguments.
 */
package app.lesson2

import viewmodels.LessonPlaybackViewModel

object MixerViewModelFactory : Function0<LessonPlaybackViewModel>{
    override fun invoke(): LessonPlaybackViewModel {
        return LessonPlaybackViewModel()
    }
}
