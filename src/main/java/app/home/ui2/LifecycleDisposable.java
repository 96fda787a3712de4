/*
 * Pairs a lifecycle owner with the LessonLifecycleObserver added to it, so that the observer can
 * later be taken off that same owner's lifecycle.
 */
package app.home.ui2;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDisposable implements androidx.compose.runtime.DisposableEffectResult {

    public final LifecycleOwner lifecycleOwner;
    public final LessonLifecycleObserver observer;

    public LifecycleDisposable(LifecycleOwner lifecycleOwner, LessonLifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    // Detaches the observer when the effect is disposed
    @Override
    public final void dispose() {
        // androidx Lifecycle ignores removal of an observer that is not registered, so a second
        // call to dispose() changes nothing.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
