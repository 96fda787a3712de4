/*
 * Passes pillImage's current string, joined to a fixed label by MessageBuilder.build, to
 * Cg.a_2.a.a when started. create wraps the same pillImage holder in a fresh instance and invoke
 * runs it right away. The block never suspends and only reads the holder.
 */
package app.home.ui2;

import app.tasks.MessageBuilder;
import com.lorsaria.amped.home.HomeActivity;

@ve.e_2(c = "com.lorsaria.amped.home.HomeActivity$ShowSubscriptionOffer$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class PillImageLogCoroutine extends ve.i_2 implements Ce.p_2 {
    public final E0.z0_2 pillImage;

    public PillImageLogCoroutine(E0.z0_2 pillImage, te.d_2 completion) {
        super(2, completion);
        this.pillImage = pillImage;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new PillImageLogCoroutine(this.pillImage, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PillImageLogCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        Cg.a_2.a_3 logger = Cg.a_2.a;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The String cast throws ClassCastException if pillImage holds anything other than a
        // string or null.
        logger.a(MessageBuilder.build("pillImage = ", (String) this.pillImage.getValue()));
        return pe.q_2.a;
    }
}
