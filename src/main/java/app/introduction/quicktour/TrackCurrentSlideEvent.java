/*
 * Coroutine body that runs on each launch. It reads the current slide index, logs that index with
 * the slide's Adjust event token, and sends the token to Adjust when tracking is enabled. It has
 * no suspension points, so one call to invokeSuspend finishes it.
 */
package app.introduction.quicktour;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.Logger;
import androidx.compose.runtime.MutableState;
import app.home.ui2.BarItem;

import java.util.List;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.quickTour.OnboardingQuickTourScreenKt$OnboardingQuickTourScreen$1", f = "OnboardingQuickTourScreen.kt", l = {}, m = "invokeSuspend")
public final class TrackCurrentSlideEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Integer> currentIndex;
    public final List<BarItem> items;
    public final boolean trackEvents;

    public TrackCurrentSlideEvent(MutableState<Integer> mutableState, List<BarItem> list, boolean trackEvents, Continuation<? super TrackCurrentSlideEvent> continuation) {
        super(2, (Continuation) continuation);
        this.items = list;
        this.currentIndex = mutableState;
        this.trackEvents = trackEvents;
    }

    // Every launch gets a fresh instance that shares the same state, list and flag; the incoming
    // argument is ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        List<BarItem> list = this.items;
        MutableState<Integer> mutableState = this.currentIndex;
        return (Continuation<Unit>) (Continuation) new TrackCurrentSlideEvent(mutableState, list, this.trackEvents, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke builds that fresh instance and runs it at once with Unit as the result value.
        return ((TrackCurrentSlideEvent) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Logs the shown slide and reports its Adjust event when tracking is on
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With a null index the body does nothing and just returns Unit.
        Integer num = this.currentIndex.getValue();
        if (num != null) {
            int index = num.intValue();
            // The index must fall inside items or get throws; for example, index 2 reads the third
            // item's token.
            String str = this.items.get(index).getOnboardingAdjustEvent().getToken();
            Logger.INSTANCE.log("currentIndex " + index + " event=" + str);
            if (this.trackEvents) {
                AdjustEvent adjustEvent = new AdjustEvent(str);
                // Every event carries parameter=Next, whichever slide produced it.
                adjustEvent.addCallbackParameter("parameter", "Next");
                Adjust.trackEvent(adjustEvent);
            }
        }
        return Unit.INSTANCE;
    }
}
