/*
 * Builds a one-line trace of the current dynamic title, dynamic subtitle and saved state handle
 * and passes it to Cg.a_2.a.a. It changes no state. create builds a new instance over the same
 * three holders, and invoke runs it once without suspending, so the trace shows the values the
 * holders carry when it runs.
 */
package app.home.ui2;

import com.lorsaria.amped.home.HomeActivity;
import androidx.lifecycle.SavedStateHandle;
import settings.support.SupportUtils;

@ve.e_2(c = "com.lorsaria.amped.home.HomeActivity$rememberRouteTitleSubtitle$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RememberRouteTitleCoroutine extends ve.i_2 implements Ce.p_2 {
    public final SavedStateHandle savedStateHandle;
    public final E0.r0_2 dynamicTitle;
    public final E0.r0_2 dynamicSubtitle;

    public RememberRouteTitleCoroutine(SavedStateHandle savedStateHandle, E0.r0_2 dynamicTitle, E0.r0_2 dynamicSubtitle, te.d_2 completion) {
        super(2, completion);
        this.savedStateHandle = savedStateHandle;
        this.dynamicTitle = dynamicTitle;
        this.dynamicSubtitle = dynamicSubtitle;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        E0.r0_2 dynamicSubtitle = this.dynamicSubtitle;
        return (te.d_2<pe.q_2>) (te.d_2) new RememberRouteTitleCoroutine(this.savedStateHandle, this.dynamicTitle, dynamicSubtitle, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RememberRouteTitleCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        Cg.a_2.a_3 logger = Cg.a_2.a;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The handle is appended last, after the savedStateHandle= label, and the whole is turned
        // into one String. Both String casts throw ClassCastException if a holder contains
        // something other than a string or null.
        logger.a(SupportUtils.concatStrings("dynamicTitle=", (String) this.dynamicTitle.getValue(), " dynamicSubtitle=", (String) this.dynamicSubtitle.getValue(), " savedStateHandle=").append(this.savedStateHandle).toString());
        return pe.q_2.a;
    }
}
