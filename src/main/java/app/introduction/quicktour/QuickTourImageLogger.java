/*
 * Coroutine body that logs the quick tour image resource id it was given. When that id is 0, it
 * reports an IllegalStateException carrying the index, skill level and guitar type that led to it.
 * It completes in one step without suspending.
 */
package app.introduction.quicktour;

import app.onboarding2.GuitarType;
import app.onboarding2.SkillLevel;

import Ce.p_2;

import te.d_2;

import ve.e_2;
import ve.i_2;

import Wf.C_2;

import pe.l_2;
import pe.q_2;

@e_2(c = "com.lorsaria.amped.introduction2024.quickTour.QuickTourImageKt$QuickTourBackgroundImage$3$1$1", f = "QuickTourImage.kt", l = {}, m = "invokeSuspend")
public final class QuickTourImageLogger extends i_2 implements p_2 {
    public final int imageResId;
    public final int index;
    public final SkillLevel skillLevel;
    public final GuitarType guitarType;

    public QuickTourImageLogger(int imageResId, int index, SkillLevel skillLevel, GuitarType guitarType, d_2<? super QuickTourImageLogger> continuation2) {
        super(2, (d_2) continuation2);
        this.imageResId = imageResId;
        this.index = index;
        this.skillLevel = skillLevel;
        this.guitarType = guitarType;
    }

    @Override
    public final d_2<q_2> create(Object value, d_2<?> completion) {
        SkillLevel skillLevel = this.skillLevel;
        GuitarType guitarType = this.guitarType;

        // The copy keeps all four captured values, so the report can name the failing combination.
        return (d_2<q_2>) (d_2) new QuickTourImageLogger(this.imageResId, this.index, skillLevel, guitarType, (d_2) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((QuickTourImageLogger) (Object) create((C_2) coroutineScope, (d_2) continuation2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        l_2.b(obj);
        Cg.a_2.a_3 logger = Cg.a_2.a;
        int resId = imageResId;
        // The id is logged on every run, including runs with a valid id.
        logger.a("imageResId: " + resId);
        // 0 is never a valid Android resource id, so it marks a lookup that found no image.
        if (resId == 0) {
            IllegalStateException exception = new IllegalStateException("QuickTour image id resource not found for index=" + index + ", skillLevel=" + skillLevel + ", guitarType=" + guitarType);
            // The exception is passed to f3.k_2.c with a prefixed message but is not thrown, so
            // the quick tour keeps running.
            f3.k_2.c(Cg.a_2.a, D.y_2.c("setHandleCrashToCrashlytics: ", exception), new Object[0], exception);
        }
        return q_2.a;
    }
}
