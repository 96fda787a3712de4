/*
 * Coroutine body that, once started, hands its imageResId to imageState.n and finishes in one step
 * without suspending.
 */
package app.introduction.quicktour;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.quickTour.QuickTourImageKt$QuickTourBackgroundImage$1$1", f = "QuickTourImage.kt", l = {}, m = "invokeSuspend")
public final class QuickTourImageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int imageResId;
    public final MutableIntState imageState;

    public QuickTourImageEffect(int imageResId, MutableIntState imageState, Continuation<? super QuickTourImageEffect> continuation2) {
        super(2, (Continuation) continuation2);
        this.imageResId = imageResId;
        this.imageState = imageState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every start gets a fresh instance carrying the same imageResId and imageState, so
        // separate runs never share resume state.
        return (Continuation<Unit>) (Continuation) new QuickTourImageEffect(this.imageResId, this.imageState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // invoke chains create and invokeSuspend, passing Unit.INSTANCE as the initial result.
        return ((QuickTourImageEffect) (Object) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // l_2.b runs on the incoming result before any work. Nothing here suspends, so the body
        // returns Unit.INSTANCE at once.
        ResultKt.throwOnFailure(obj);
        this.imageState.setIntValue(this.imageResId);
        return Unit.INSTANCE;
    }
}
