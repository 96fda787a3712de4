/*
 * Logs the genres screen's selection height beside the converted dp value whenever the body runs.
 * create builds a copy bound to a new completion, and invoke chains create with invokeSuspend,
 * which returns pe.q_2.a after logging.
 */
package app.onboarding;

import logging.Logger;

import app.task2.FieldStringAppender;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreensFragmentKt$GenresTypeIntroScreen$1$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class GenresSelectionHeightLogger extends ve.i_2 implements Ce.p_2 {
    public final float selectionHeightDp;
    // Holds a reference, not a snapshot, so each run logs whatever height the state holds at that
    // point.
    public final E0.r0_2<Integer> selectionHeight;

    public GenresSelectionHeightLogger(float selectionHeightDp, E0.r0_2<Integer> selectionHeight, te.d_2<? super GenresSelectionHeightLogger> completion) {
        super(2, (te.d_2) completion);
        this.selectionHeightDp = selectionHeightDp;
        this.selectionHeight = selectionHeight;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new GenresSelectionHeightLogger(this.selectionHeightDp, this.selectionHeight, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((GenresSelectionHeightLogger) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        // The height is read as a Number and turned into an int, and the dp value passes through
        // N1.e_2.c before both join the message.
        Logger.log.debug(FieldStringAppender.append(((Number) this.selectionHeight.getValue()).intValue(), "selectionHeight=", " selectionHeightDp=", N1.e_2.c(this.selectionHeightDp)));
        return pe.q_2.a;
    }
}
