/*
 * Reports the home view model's current inAppMessage value as text through Cg.a_2.a.a and has no
 * other effect. create copies the activity into a new instance and invoke runs it at once, and
 * nothing suspends.
 */
package app.home.ui2;

import com.lorsaria.amped.home.HomeActivity;

@ve.e_2(c = "com.lorsaria.amped.home.HomeActivity$InAppMessageView$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class InAppMessageCoroutine extends ve.i_2 implements Ce.p_2 {
    public final HomeActivity activity;

    public InAppMessageCoroutine(HomeActivity activity, te.d_2<? super InAppMessageCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new InAppMessageCoroutine(this.activity, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InAppMessageCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        Cg.a_2.a_3 logger = Cg.a_2.a;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The value is read when the block runs, so the text shows the message state at that
        // moment; if getValue returns null, concatenation prints null.
        logger.a("show inAppMessage: " + ((E0.r0_2) this.activity.getHomeViewModel().inAppMessage.getValue()));
        return pe.q_2.a;
    }
}
