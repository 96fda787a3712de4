/*
 * A coroutine body that, when run, asks the held Activity for landscape orientation and finishes
 * at once without suspending. create builds a fresh copy bound to a new continuation, and invoke
 * calls create and then invokeSuspend on that copy. The Activity is the only state carried between
 * them.
 */
package app.calibration;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Locks the screen orientation to landscape.
 */
@DebugMetadata(c = "com.lorsaria.amped.introduction2024.onboardingLesson.SubGraphKt$addOnboardingLessonSubGraph$1$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class OrientationLockJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public OrientationLockJob(Activity activity, Continuation<? super OrientationLockJob> continuation2) {
        super(2, (Continuation) continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // Each copy carries the same Activity, and the scope argument is dropped.
        return (Continuation) new OrientationLockJob(this.activity, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrientationLockJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so a failure never changes the orientation.
        ResultKt.throwOnFailure(obj);
        // 0 is the platform's ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE value.
        this.activity.setRequestedOrientation(0);
        return Unit.INSTANCE;
    }
}
