/*
 * Registers a LessonLifecycleObserver on the given owner so both states refresh on every resume.
 */
package app.home.ui2

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle-aware effect for lesson-related state updates.
 */
@Composable
fun LessonLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    isIntroFinishState: MutableState<Boolean>,
    hasLessonCountState: MutableState<Boolean>
) {
    // Keyed on the owner: a new owner disposes the old effect, running the returned
    // LifecycleDisposable, and registers a fresh observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LessonLifecycleObserver(isIntroFinishState, hasLessonCountState)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleDisposable(lifecycleOwner, observer)
    }
}
