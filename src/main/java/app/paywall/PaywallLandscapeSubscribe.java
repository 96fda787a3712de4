/*
 * Suspend block that runs once for the landscape paywall. It logs the current viewType value and,
 * when campaign info is present, tracks an "openCampaignSubscription" event.
 */
package app.paywall;

import E0.z0_2;

import Wf.C_2;

import com.lorsaria.amped.networking.networking.user.model.CampaignInfo;

import logging.Logger;
import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;
import Ce.p_2;
import pe.l_2;
import pe.q_2;
import te.d_2;
import ue.a_2;
import ve.e_2;
import ve.i_2;

@e_2(c = "com.lorsaria.amped.paywall.PaywallViewKt$PaywallLandscape$3", f = "PaywallView.kt", l = {}, m = "invokeSuspend")
public final class PaywallLandscapeSubscribe extends i_2 implements p_2 {
    public final CampaignInfo info;
    public final z0_2 viewType;

    public PaywallLandscapeSubscribe(CampaignInfo info, z0_2 viewType, d_2 $completion) {
        super(2, $completion);
        this.info = info;
        this.viewType = viewType;
    }

    @Override
    public final d_2<q_2> create(Object value, d_2<?> $completion) {
        // Each create call copies the captured info and viewType into a fresh instance bound to
        // the new completion.
        return (d_2<q_2>) (d_2) new PaywallLandscapeSubscribe(info, viewType, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke creates that fresh instance, then runs its body at once with q_2.a as the
        // incoming result.
        return ((PaywallLandscapeSubscribe) (Object) create((C_2) p1, (d_2) p2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        l_2.b($result);
        Logger.instance.log("PaywallLandscape viewType = " + viewType.getValue());
        // Only the presence of info matters here, because none of its fields are sent with the
        // event.
        if (info != null) {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            AnalyticsEvent2 songResult = AnalyticsEvent2.SONG_RESULT;
            AnalyticsTracker.trackEventDefaults(tracker, "openCampaignSubscription", null, null, 6);
        }

        // The body has no suspension point, so it always finishes in one pass and returns q_2.a.
        return q_2.a;
    }
}
