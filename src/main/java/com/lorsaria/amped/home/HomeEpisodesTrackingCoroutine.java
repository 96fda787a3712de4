/*
 * Coroutine body that logs one Homescreen analytics event whose parameter map holds "Episodes"
 * under the key "Episodes". Nothing in it suspends, so it runs to completion on its first resume;
 * the receiver scope is accepted but never used.
 */
package com.lorsaria.amped.home;

import app.telemetry.AnalyticsTracker;
import java.util.HashMap;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$NavigationHost$1$10$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeEpisodesTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public HomeEpisodesTrackingCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    // Builds a fresh instance for each launch with arity 2; the incoming receiver is dropped
    // because the body keeps no state.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeEpisodesTrackingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so any other non-null type throws here, then
        // starts the new instance with Unit as its first result.
        return ((HomeEpisodesTrackingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, so no event is tracked after an exception was
        // delivered.
        ResultKt.throwOnFailure(result);
        HashMap map = new HashMap();
        map.put("Episodes", "Episodes");
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // Only the map differs from the Lessons and Songs calls; "Homescreen", null and 2 are the
        // same literals in all three.
        tracker.trackEvent("Homescreen", null, map);
        return Unit.INSTANCE;
    }
}
