/*
 * Coroutine body that locks the given Activity to portrait once it starts, then completes without
 * suspending.
 */
package app.introduction.quicktour;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.quickTour.SubGraphKt$addQuickTourSubGraph$3$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class QuickTourOrientationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public QuickTourOrientationEffect(Activity activity, Continuation<? super QuickTourOrientationEffect> continuation2) {
        super(2, (Continuation) continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start builds a new instance around the same Activity.
        return (Continuation<Unit>) (Continuation) new QuickTourOrientationEffect(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // invoke creates the instance and runs invokeSuspend with Unit.INSTANCE as its input.
        return ((QuickTourOrientationEffect) (Object) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The request stays in force on the
        // Activity until other code changes it.
        this.activity.setRequestedOrientation(1);
        return Unit.INSTANCE;
    }
}
