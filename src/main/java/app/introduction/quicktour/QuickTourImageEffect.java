/*
 * Coroutine body that, once started, hands its imageResId to imageState.n and finishes in one step
 * without suspending.
 */
package app.introduction.quicktour;

import E0.o0_2;

import Ce.p_2;

import te.d_2;

import ve.e_2;
import ve.i_2;

import Wf.C_2;

import ue.a_2;

import pe.l_2;
import pe.q_2;

@e_2(c = "com.lorsaria.amped.introduction2024.quickTour.QuickTourImageKt$QuickTourBackgroundImage$1$1", f = "QuickTourImage.kt", l = {}, m = "invokeSuspend")
public final class QuickTourImageEffect extends i_2 implements p_2 {
    public final int imageResId;
    public final o0_2 imageState;

    public QuickTourImageEffect(int imageResId, o0_2 imageState, d_2<? super QuickTourImageEffect> continuation2) {
        super(2, (d_2) continuation2);
        this.imageResId = imageResId;
        this.imageState = imageState;
    }

    @Override
    public final d_2<q_2> create(Object obj, d_2<?> continuation) {
        // Every start gets a fresh instance carrying the same imageResId and imageState, so
        // separate runs never share resume state.
        return (d_2<q_2>) (d_2) new QuickTourImageEffect(this.imageResId, this.imageState, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // invoke chains create and invokeSuspend, passing q_2.a as the initial result.
        return ((QuickTourImageEffect) (Object) create((C_2) coroutineScope, (d_2) continuation2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // l_2.b runs on the incoming result before any work. Nothing here suspends, so the body
        // returns q_2.a at once.
        l_2.b(obj);
        this.imageState.n(this.imageResId);
        return q_2.a;
    }
}
