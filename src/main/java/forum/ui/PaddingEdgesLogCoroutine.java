/*
 * Logs paddingValues' b and d, each formatted by DpFormatter, labelled top and bottom. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend. That body calls
 * pe.l_2.b on the incoming result first, logs once and returns pe.q_2.a without suspending.
 */
package forum.ui;

import logging.Logger;
import app.units.DpFormatter;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.ForumCommentsViewKt$ForumCommentsView$2$1", f = "ForumCommentsView.kt", l = {}, m = "invokeSuspend")
public final class PaddingEdgesLogCoroutine extends ve.i_2 implements Ce.p_2 {
    public final k0.q0_2 paddingValues;

    public PaddingEdgesLogCoroutine(k0.q0_2 paddingValues, te.d_2 continuation) {
        super(2, continuation);
        this.paddingValues = paddingValues;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        // The value argument is ignored; only paddingValues is carried over.
        return (te.d_2<pe.q_2>) (te.d_2) new PaddingEdgesLogCoroutine(paddingValues, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((PaddingEdgesLogCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        Logger.Dispatcher logger = Logger.DISPATCHER;
        k0.q0_2 values = paddingValues;
        // The four strings go in label, value, label, value order, so b appears after top== and d
        // after bottom==.
        logger.log(android.support.v4.media.session.b_2.d("paddingValues top==", DpFormatter.format(values.b), " bottom==", DpFormatter.format(values.d)));
        return pe.q_2.a;
    }
}
