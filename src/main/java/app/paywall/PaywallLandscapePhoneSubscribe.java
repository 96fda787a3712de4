/*
 * Suspend block that runs once for the landscape phone paywall. It logs the current viewType value
 * and, when campaign info is present, tracks an "openCampaignSubscription" event.
 */
package app.paywall;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import com.lorsaria.amped.networking.networking.user.model.CampaignInfo;

import logging.Logger;
import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lorsaria.amped.paywall.PaywallViewKt$PaywallLandscapePhone$3", f = "PaywallView.kt", l = {}, m = "invokeSuspend")
public final class PaywallLandscapePhoneSubscribe extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CampaignInfo info;
    public final MutableState viewType;

    public PaywallLandscapePhoneSubscribe(CampaignInfo info, MutableState viewType, Continuation $completion) {
        super(2, (Continuation<Object>) $completion);
        this.info = info;
        this.viewType = viewType;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each create call copies the captured info and viewType into a fresh instance bound to
        // the new completion.
        return (Continuation<Unit>) (Continuation) new PaywallLandscapePhoneSubscribe(info, viewType, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // invoke creates that fresh instance, then runs its body at once with Unit as the
        // incoming result.
        return ((PaywallLandscapePhoneSubscribe) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The log text uses the same "PaywallLandscape" prefix that PaywallLandscapeSubscribe
        // writes.
        Logger.instance.log("PaywallLandscape viewType = " + viewType.getValue());
        // Only the presence of info matters here, because none of its fields are sent with the
        // event.
        if (info != null) {
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            AnalyticsEvent2 songResult = AnalyticsEvent2.SONG_RESULT;
            tracker.trackEvent("openCampaignSubscription", null, null);
        }

        // The body has no suspension point, so it always finishes in one pass and returns Unit.
        return Unit.INSTANCE;
    }
}
