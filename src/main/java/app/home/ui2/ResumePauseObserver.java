/*
 * Bridges an Android lifecycle to two callbacks: when the owner resumes or pauses, a fixed message
 * goes to Cg.a_2.a.a and then the matching Ce.a_2 is invoked.
 */
package app.home.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumePauseObserver implements LifecycleEventObserver {

    public final Ce.a_2 onResume;
    public final Ce.a_2 onPause;

    public ResumePauseObserver(Ce.a_2 onResume, Ce.a_2 onPause) {
        this.onResume = onResume;
        this.onPause = onPause;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                Cg.a_2.a.a("DisposableEffect ON_RESUME");
                onResume.invoke();
                break;
            case ON_PAUSE:
                Cg.a_2.a.a("DisposableEffect ON_PAUSE");
                onPause.invoke();
                break;
            // All other events, ON_DESTROY included, are ignored, so this observer never detaches
            // itself from the lifecycle.
            default:
                break;
        }
    }
}
