/*
 * Logs the subscription management link returned by the server, as a two-argument suspend lambda
 * that never suspends. create builds a new instance with arity 2 and stores the response in
 * response. invoke then runs invokeSuspend at once, which casts the response and logs its URL.
 */
package app.subscription;

import kotlin.jvm.functions.Function2;

import app.tasks.MessageBuilder;

import logging.Logger;

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lorsaria.amped.subscriptionbanners.networking.repository.SubscriptionRepository$getPaddleManagementLink$2", f = "SubscriptionRepository.kt", l = {}, m = "invokeSuspend")
public final class PaddleManagementLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to PaddleLinkResponse, so a different type fails
    // with ClassCastException.
    public Object response;

    // Not usable; instances are created with an arity and a continuation.
    public PaddleManagementLinkCoroutine() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Uses the arity constructor because the no-argument one always throws; 2 matches
        // Function2.
        PaddleManagementLinkCoroutine continutionAdapter = new PaddleManagementLinkCoroutine(2, continuation);
        continutionAdapter.response = obj;
        return (Continuation<Unit>) (Continuation) continutionAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unit is the resume value because the body has no earlier result to receive.
        return ((PaddleManagementLinkCoroutine) ((Function2) create((PaddleLinkResponse) obj, (Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaddleLinkResponse response = (PaddleLinkResponse) this.response;
        // Only the URL is written to the log, not the rest of the response.
        Logger.instance.info(MessageBuilder.build("Paddle management link: ", response.getManageUrl()));
        return Unit.INSTANCE;
    }

    public PaddleManagementLinkCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
