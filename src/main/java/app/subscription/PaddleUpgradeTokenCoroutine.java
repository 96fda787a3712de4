/*
 * Receives the server's upgrade-token response, as a two-argument suspend lambda that never
 * suspends. create builds a new instance with arity 2 and stores the response. invoke then runs
 * invokeSuspend at once, which logs whether a token is present, without the token itself.
 */
package app.subscription;

import kotlin.jvm.functions.Function2;

import app.tasks.MessageBuilder;

import logging.Logger;

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleUpgradeTokenResponse;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lorsaria.amped.subscriptionbanners.networking.repository.SubscriptionRepository$getPaddleUpgradeToken$2", f = "SubscriptionRepository.kt", l = {}, m = "invokeSuspend")
public final class PaddleUpgradeTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to PaddleUpgradeTokenResponse, so a different
    // type fails with ClassCastException.
    public Object response;

    // Not usable; instances are created with an arity and a continuation.
    public PaddleUpgradeTokenCoroutine() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Uses the arity constructor because the no-argument one always throws; 2 matches
        // Function2.
        PaddleUpgradeTokenCoroutine coroutine = new PaddleUpgradeTokenCoroutine(2, continuation);
        coroutine.response = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unit is the resume value because the body has no earlier result to receive.
        return ((PaddleUpgradeTokenCoroutine) ((Function2) create((PaddleUpgradeTokenResponse) obj, (Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaddleUpgradeTokenResponse tokenResponse = (PaddleUpgradeTokenResponse) this.response;
        // The token is a credential, so only whether one arrived is logged.
        Logger.instance.info(MessageBuilder.build("Paddle upgrade token received: ", String.valueOf(tokenResponse.getToken() != null)));
        // Nothing from the response is returned or kept; the log line is the only effect.
        return Unit.INSTANCE;
    }

    public PaddleUpgradeTokenCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
