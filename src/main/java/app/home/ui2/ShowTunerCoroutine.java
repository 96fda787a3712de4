/*
 * Reacts to the tuner being shown on the home screen. It records a Homescreen analytics event
 * whose map holds the pair Tuner to Tuner, passes a fixed message to Cg.a_2.a.a and then asks the
 * lesson view model to navigate to the tuner. Because the analytics call comes first, the event is
 * recorded even if navigateToTuner throws.
 */
package app.home.ui2;

import com.lorsaria.amped.home.HomeActivity;
import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;

import java.util.HashMap;

@ve.e_2(c = "com.lorsaria.amped.home.HomeActivity$ShowTuner$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowTunerCoroutine extends ve.i_2 implements Ce.p_2 {
    public final HomeActivity activity;

    public ShowTunerCoroutine(HomeActivity activity, te.d_2<? super ShowTunerCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new ShowTunerCoroutine(this.activity, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowTunerCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        HashMap map = new HashMap<>();
        map.put("Tuner", "Tuner");
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        AnalyticsEvent2 event = AnalyticsEvent2.SONG_RESULT;
        // This is the $default variant: the mask 2 marks the second parameter, passed here as
        // null, to take its declared default.
        AnalyticsTracker.trackEvent$default(tracker, "Homescreen", null, map, 2);
        Cg.a_2.a.a("navigate to Tuner");
        int i = HomeActivity.ACTIVITY_INDEX;
        this.activity.getLessonViewModel().navigateToTuner();
        return pe.q_2.a;
    }
}
