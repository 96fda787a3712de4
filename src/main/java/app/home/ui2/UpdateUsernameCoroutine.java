/*
 * Runs the given InvokeTwiceLambda as a suspendable block with no suspension point. create wraps
 * the same callback in a new instance for each start, and invoke runs that instance's
 * invokeSuspend directly, so the callback fires once per invoke.
 */
package app.home.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

import app.home.compose.InvokeTwiceLambda;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeViewModel$updateUsername$1$2$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsernameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InvokeTwiceLambda callback;

    public UpdateUsernameCoroutine(InvokeTwiceLambda callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateUsernameCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateUsernameCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // Any exception the callback throws leaves invokeSuspend unhandled and reaches the caller.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
