/*
 * Switches the shared loading state to true when its body runs, and does nothing else. create
 * copies it with a new completion, and invoke chains create and invokeSuspend.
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

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$AnimatedProgressBar$2$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class AnimatedProgressBarStart extends SuspendLambda implements Function2<Object, Object, Object> {
    // Held by reference, so the write in invokeSuspend is seen by every reader of this same state
    // object.
    public final MutableState<Boolean> loadingState;

    public AnimatedProgressBarStart(MutableState<Boolean> loadingState, Continuation<? super AnimatedProgressBarStart> completion) {
        super(2, (Continuation) completion);
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new AnimatedProgressBarStart(this.loadingState, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((AnimatedProgressBarStart) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        Boolean value = Boolean.TRUE;
        // It only ever sets true; nothing here sets it back to false.
        this.loadingState.setValue(value);
        return Unit.INSTANCE;
    }
}
