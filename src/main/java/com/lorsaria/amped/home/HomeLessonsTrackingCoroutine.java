/*
 * Coroutine body that records one Homescreen analytics event carrying a single "Lessons" entry
 * keyed by itself. It never suspends and finishes on its first resume, and it ignores the scope it
 * is launched with.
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

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$NavigationHost$1$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeLessonsTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public HomeLessonsTrackingCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    // Each launch gets a new instance with arity 2; the receiver argument is discarded since the
    // body reads nothing from it.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeLessonsTrackingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to CoroutineScope fails for any other non-null argument; the fresh instance is
        // then resumed once with Unit.
        return ((HomeLessonsTrackingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown here, before any tracking happens.
        ResultKt.throwOnFailure(result);
        HashMap map = new HashMap();
        // The key and value are both "Lessons"; this entry is the only thing that sets this event
        // apart from its Episodes and Songs counterparts.
        map.put("Lessons", "Lessons");
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        AnalyticsEvent2 event = AnalyticsEvent2.SONG_RESULT;
        // Returns synchronously after this call, so completion never reports the suspended marker.
        tracker.trackEvent("Homescreen", null, map);
        return Unit.INSTANCE;
    }
}
