/*
 * Bridges an Android lifecycle to two callbacks: when the owner resumes or pauses, a fixed message
 * goes to Cg.a_2.a.a and then the matching Ce.a_2 is invoked.
 */
package app.home.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class ResumePauseObserver implements LifecycleEventObserver {

    public final Function0<Unit> onResume;
    public final Function0<Unit> onPause;

    public ResumePauseObserver(Function0<Unit> onResume, Function0<Unit> onPause) {
        this.onResume = onResume;
        this.onPause = onPause;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                Timber.d("DisposableEffect ON_RESUME");
                onResume.invoke();
                break;
            case ON_PAUSE:
                Timber.d("DisposableEffect ON_PAUSE");
                onPause.invoke();
                break;
            // All other events, ON_DESTROY included, are ignored, so this observer never detaches
            // itself from the lifecycle.
            default:
                break;
        }
    }
}
