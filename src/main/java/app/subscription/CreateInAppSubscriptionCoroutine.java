/*
 * Handles the server's reply to an in-app subscription request, as a two-argument suspend lambda
 * that never suspends. create stores the first argument in response, and invoke runs invokeSuspend
 * on that copy at once. A successful free-trial purchase is logged and reported to Adjust. A
 * failed one puts the original PurchaseParam into the repository's pendingRequests.
 */
package app.subscription;

import kotlin.jvm.functions.Function2;

import purchase.PurchaseParam;

import app.telemetry.AnalyticsEvent2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseResponse;

import logging.Logger;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lorsaria.amped.subscriptionbanners.networking.repository.SubscriptionRepository$createInAppSubscription$2", f = "SubscriptionRepository.kt", l = {}, m = "invokeSuspend")
public final class CreateInAppSubscriptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the lambda's first argument, set only by create; it stays Object-typed until
    // invokeSuspend casts it to PurchaseResponse.
    public Object response;
    public final SubscriptionRepository repository;
    public final PurchaseParam request;

    public CreateInAppSubscriptionCoroutine(SubscriptionRepository subscriptionRepository, PurchaseParam subscriptionRequest, Continuation<? super CreateInAppSubscriptionCoroutine> continuation) {
        // Arity 2 matches Function2: the purchase response plus the continuation.
        super(2, (Continuation<Object>) continuation);
        repository = subscriptionRepository;
        request = subscriptionRequest;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CreateInAppSubscriptionCoroutine continutionAdapter = new CreateInAppSubscriptionCoroutine(repository, request, (Continuation) continuation);
        // The argument must be stored before invokeSuspend runs, or the later cast would see null.
        continutionAdapter.response = obj;
        return (Continuation<Unit>) (Continuation) continutionAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An argument that is not a PurchaseResponse fails here with ClassCastException, before
        // anything is logged.
        return ((CreateInAppSubscriptionCoroutine) ((Function2) create((PurchaseResponse) obj, (Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PurchaseResponse response = (PurchaseResponse) this.response;
        Logger logger = Logger.instance;
        logger.info("InAppPurchase response: " + response);
        // A success that is not a free trial does nothing beyond the log line above.
        if (response.getSuccess()) {
            if (response.getData().isFreeTrial()) {
                logger.info("subscribeInApp response success: isFreeTrial = " + response.getData().isFreeTrial());
                AnalyticsEvent2 analyticsEvent = AnalyticsEvent2.SONG_RESULT;
                // The event carries only the fixed token; no purchase details are attached.
                Adjust.trackEvent(new AdjustEvent("8zonbt"));
            }
        } else {
            logger.error("createInAppSubscription failed");
            SubscriptionRepository subscriptionRepository = repository;
            PurchaseParam subscriptionRequest = this.request;
            // The same request object is queued, not a copy, so the repository keeps the caller's
            // instance.
            subscriptionRepository.pendingRequests.add(subscriptionRequest);
        }
        return Unit.INSTANCE;
    }
}
