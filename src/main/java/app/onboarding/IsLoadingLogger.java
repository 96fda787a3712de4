/*
 * Writes a debug line with the loading flag, but only while the flag is true. create and invoke
 * follow the usual copy-then-run pattern, and the body always returns Unit.INSTANCE.
 */
package app.onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;


import logging.Logger;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNav$2$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class IsLoadingLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    // The onboarding view model's loading state, read when the body runs.
    public final MutableState<Boolean> loadingState;

    public IsLoadingLogger(MutableState<Boolean> loadingState, Continuation completion) {
        super(2, completion);
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new IsLoadingLogger(this.loadingState, completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((IsLoadingLogger) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        MutableState<Boolean> state = this.loadingState;
        // The Boolean is unboxed for the test, so a null value would throw NullPointerException,
        // and a false value logs nothing.
        if ((Boolean) state.getValue()) {
            Logger.log.debug("isLoading=" + state.getValue());
        }
        return Unit.INSTANCE;
    }
}
