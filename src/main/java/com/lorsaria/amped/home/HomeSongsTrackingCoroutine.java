/*
 * Coroutine body that sends a single Homescreen analytics event with the map entry "Songs" mapped
 * to "Songs". It contains no suspension point, completes on first resume, and never touches its
 * scope.
 */
package com.lorsaria.amped.home;

import app.telemetry.AnalyticsEvent2;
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

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$NavigationHost$1$3$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeSongsTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public HomeSongsTrackingCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    // Creates a new instance per launch with arity 2, ignoring the receiver because the body holds
    // no captured state.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeSongsTrackingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-CoroutineScope first argument fails this cast; otherwise the new instance runs
        // immediately with Unit.
        return ((HomeSongsTrackingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value so the event is skipped when an exception arrives.
        ResultKt.throwOnFailure(result);
        HashMap map = new HashMap();
        // The one-entry map, with "Songs" as both key and value, is what distinguishes this call
        // from the other two home tracking bodies.
        map.put("Songs", "Songs");
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        AnalyticsEvent2 event = AnalyticsEvent2.SONG_RESULT;
        // The shared literals "Homescreen", null and 2 match the Lessons and Episodes calls
        // exactly.
        tracker.trackEvent("Homescreen", null, map);
        return Unit.INSTANCE;
    }
}
