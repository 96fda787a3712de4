/*
 * Runs the switch to the tuner as a coroutine body bound to a HomeActivity. It records an
 * analytics event named Homescreen with a single Tuner entry, hands the text navigate to Tuner to
 * Cg.a_2.a's a method, then asks the activity's lesson view model to navigate to the tuner. All of
 * this happens in one pass of invokeSuspend without suspending and in that order, so the event is
 * handed to the tracker before navigation is requested. create rebinds the same activity to a new
 * continuation, and invoke runs create and then invokeSuspend.
 */
package com.lorsaria.amped.home;

import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

import java.util.HashMap;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$NavigationHost$1$9$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class NavigateToTunerEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The activity whose view model receives the navigation request; it is held by reference for
    // the life of this instance.
    public final HomeActivity $this_run;

    public NavigateToTunerEffect(HomeActivity homeActivity, Continuation<? super NavigateToTunerEffect> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$this_run = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToTunerEffect(this.$this_run, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NavigateToTunerEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HashMap hashMap = new HashMap();
        // The map carries exactly one entry, whose key and value are both Tuner.
        hashMap.put("Tuner", "Tuner");
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        AnalyticsEvent2 analyticsEvent = AnalyticsEvent2.SONG_RESULT;
        // mask 2: the second parameter takes its default value
        analyticsTracker.trackEvent("Homescreen", null, hashMap);
        Timber.Forest.d("navigate to Tuner");
        int i = HomeActivity.ACTIVITY_INDEX;
        // getLessonViewModel is called on every run, so whichever view model the activity returns
        // at that moment receives navigateToTuner.
        this.$this_run.getLessonViewModel().navigateToTuner();
        return Unit.INSTANCE;
    }
}
