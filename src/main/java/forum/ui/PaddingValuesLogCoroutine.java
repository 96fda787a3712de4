/*
 * Logs the captured padding values through Logger.DISPATCHER when it runs. invoke builds a fresh
 * instance from paddingValues and the given continuation via create, then runs invokeSuspend on
 * it. That body calls pe.l_2.b on the incoming result, logs once and returns pe.q_2.a without
 * waiting on anything.
 */
package forum.ui;

import logging.Logger;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$3$1$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class PaddingValuesLogCoroutine extends ve.i_2 implements Ce.p_2 {
    public final k0.q0_2 paddingValues;

    public PaddingValuesLogCoroutine(k0.q0_2 paddingValues, te.d_2 continuation) {
        super(2, continuation);
        this.paddingValues = paddingValues;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        // Only paddingValues is carried over; the value argument is ignored.
        return (te.d_2<pe.q_2>) (te.d_2) new PaddingValuesLogCoroutine(paddingValues, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((PaddingValuesLogCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        // The message uses paddingValues' string form.
        Logger.DISPATCHER.log("paddingValues " + paddingValues);
        return pe.q_2.a;
    }
}
