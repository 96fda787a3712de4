/*
 * Writes a debug line with the loading flag, but only while the flag is true. create and invoke
 * follow the usual copy-then-run pattern, and the body always returns pe.q_2.a.
 */
package app.onboarding;

import E0.n1;

import logging.Logger;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNav$2$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class IsLoadingLogger extends ve.i_2 implements Ce.p_2 {
    // Declared as E0.z0_2 but read through the n1 type in invokeSuspend.
    public final E0.z0_2 loadingState;

    public IsLoadingLogger(E0.z0_2 loadingState, te.d_2 completion) {
        super(2, completion);
        this.loadingState = loadingState;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new IsLoadingLogger(this.loadingState, completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((IsLoadingLogger) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        n1 state = this.loadingState;
        // The Boolean is unboxed for the test, so a null value would throw NullPointerException,
        // and a false value logs nothing.
        if ((Boolean) state.getValue()) {
            Logger.log.debug(com.google.crypto.tink.shaded.protobuf.Q_2.c("isLoading=", (Boolean) state.getValue()));
        }
        return pe.q_2.a;
    }
}
