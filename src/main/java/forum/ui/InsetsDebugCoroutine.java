/*
 * Sets the tag of every Logger sink to "Insets", then logs the IME inset, the navigation inset and
 * paddingState's d, formatted by DpFormatter. invoke builds a fresh instance bound to the given
 * continuation and runs invokeSuspend. That body calls pe.l_2.b on the incoming result first and
 * returns pe.q_2.a without suspending.
 */
package forum.ui;

import logging.Logger;
import app.units.DpFormatter;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.ForumCommentsViewKt$ForumCommentsView$4$3$1", f = "ForumCommentsView.kt", l = {}, m = "invokeSuspend")
public final class InsetsDebugCoroutine extends ve.i_2 implements Ce.p_2 {
    public final int imeInset;
    public final k0.q0_2 paddingState;
    public final int navInset;

    public InsetsDebugCoroutine(int imeInset, int navInset, k0.q0_2 paddingValues, te.d_2 continuation) {
        super(2, continuation);
        this.imeInset = imeInset;
        this.navInset = navInset;
        this.paddingState = paddingValues;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        k0.q0_2 paddingState = this.paddingState;
        // Both inset values and paddingState are copied into the new instance; the value argument
        // is ignored.
        return (te.d_2<pe.q_2>) (te.d_2) new InsetsDebugCoroutine(this.imeInset, this.navInset, paddingState, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((InsetsDebugCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        Logger.Dispatcher logger = Logger.DISPATCHER;
        // Set the "Insets" tag on every sink
        for (Logger.Sink sink : Logger.sinks) {
            // This runs before logger.log, so the tag is in place for the line below. Nothing here
            // restores the previous tag afterward.
            sink.tag.set("Insets");
        }
        String bottomBar = DpFormatter.format(this.paddingState.d);
        // With imeInset 0 and navInset 48, the line reads "ime=0 nav=48 bottomBar=" followed by
        // DpFormatter's text for d.
        logger.log("ime=" + this.imeInset + " nav=" + this.navInset + " bottomBar=" + bottomBar);
        return pe.q_2.a;
    }
}
