/*
 * Coroutine body that calls the completion callback when the shared input status is anything but
 * IDLE. It runs to the end in one step without suspending and returns Unit; create and invoke let
 * the coroutine machinery start a fresh copy with the same captured callback and state.
 */
package app.introduction.email;

import app.introduction.callbacks.OnCompleteCallback;
import app.introduction.viewmodel.InputStatus;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.emailScreens.ResetPasswordComposableKt$ResetPasswordComposable$2$1", f = "ResetPasswordComposable.kt", l = {}, m = "invokeSuspend")
public final class ResetPasswordEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnCompleteCallback onComplete;
    public final MutableState<InputStatus> state;

    public ResetPasswordEffect(OnCompleteCallback onComplete, MutableState<InputStatus> state, Continuation continuation) {
        super(2, continuation);
        this.onComplete = onComplete;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance with the same onComplete and state, bound to the new
        // continuation.
        return new ResetPasswordEffect(onComplete, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetPasswordEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Result; otherwise that value is ignored.
        ResultKt.throwOnFailure(obj);
        // The status is read once, when the body runs, and a null callback is skipped.
        if (((InputStatus) state.getValue()) != InputStatus.IDLE) {
            OnCompleteCallback onCompleteCallback = onComplete;
            if (onCompleteCallback != null) {
                onCompleteCallback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
