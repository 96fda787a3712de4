/*
 * Captures an E0.r0_2 holder of Integer and, when run as a coroutine body, reads its current value
 * and passes it with the prefix topBarHeightPx= through androidx.activity.b_2.f to Cg.a_2.a's a
 * method. The value is read when invokeSuspend executes, not at construction, so the text reflects
 * whatever the holder contains at that moment.
 */
package com.lorsaria.amped.home;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$MainScreen$14$2$3$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class TopBarHeightLogEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Kept as the holder itself rather than an int, so that reading the value is deferred to
    // invokeSuspend.
    public final androidx.compose.runtime.MutableState<Integer> $topBarHeightPx;

    public TopBarHeightLogEffect(androidx.compose.runtime.MutableState<Integer> topBarHeightPx, Continuation<? super TopBarHeightLogEffect> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$topBarHeightPx = topBarHeightPx;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the same holder object, not a snapshot of its value.
        return (Continuation<Unit>) (Continuation) new TopBarHeightLogEffect(this.$topBarHeightPx, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TopBarHeightLogEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // intValue unboxes the value, so a null stored in the holder would throw
        // NullPointerException here.
        Timber.Forest.d("topBarHeightPx=" + this.$topBarHeightPx.getValue().intValue());
        return Unit.INSTANCE;
    }
}
