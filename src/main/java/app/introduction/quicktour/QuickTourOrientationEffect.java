/*
 * Coroutine body that locks the given Activity to portrait once it starts, then completes without
 * suspending.
 */
package app.introduction.quicktour;

import android.app.Activity;

import Ce.p_2;

import te.d_2;

import ve.e_2;
import ve.i_2;

import Wf.C_2;

import ue.a_2;

import pe.l_2;
import pe.q_2;

@e_2(c = "com.lorsaria.amped.introduction2024.quickTour.SubGraphKt$addQuickTourSubGraph$3$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class QuickTourOrientationEffect extends i_2 implements p_2 {
    public final Activity activity;

    public QuickTourOrientationEffect(Activity activity, d_2<? super QuickTourOrientationEffect> continuation2) {
        super(2, (d_2) continuation2);
        this.activity = activity;
    }

    @Override
    public final d_2<q_2> create(Object obj, d_2<?> continuation) {
        // Each start builds a new instance around the same Activity.
        return (d_2<q_2>) (d_2) new QuickTourOrientationEffect(this.activity, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // invoke creates the instance and runs invokeSuspend with q_2.a as its input.
        return ((QuickTourOrientationEffect) (Object) create((C_2) coroutineScope, (d_2) continuation2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        l_2.b(obj);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The request stays in force on the
        // Activity until other code changes it.
        this.activity.setRequestedOrientation(1);
        return q_2.a;
    }
}
