/*
 * Logs the current selection height together with a converted dp value each time its body runs.
 * create copies the object with a new completion, and invoke runs create and then invokeSuspend,
 * which does the logging and returns pe.q_2.a.
 */
package app.onboarding;

import logging.Logger;

import app.task2.FieldStringAppender;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreensFragmentKt$BasicSelectionTypeIntroScreen$1$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class BasicSelectionHeightLogger extends ve.i_2 implements Ce.p_2 {
    public final float selectionHeightDp;
    // Read when the body executes, so the log shows the value current at that moment, not at
    // construction.
    public final E0.r0_2<Integer> selectionHeight;

    public BasicSelectionHeightLogger(float selectionHeightDp, E0.r0_2<Integer> selectionHeight, te.d_2<? super BasicSelectionHeightLogger> completion) {
        super(2, (te.d_2) completion);
        this.selectionHeightDp = selectionHeightDp;
        this.selectionHeight = selectionHeight;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new BasicSelectionHeightLogger(this.selectionHeightDp, this.selectionHeight, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((BasicSelectionHeightLogger) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        // getValue is cast to Number and converted with intValue, while selectionHeightDp goes
        // through N1.e_2.c before it joins the text.
        Logger.log.debug(FieldStringAppender.append(((Number) this.selectionHeight.getValue()).intValue(), "selectionHeight=", " selectionHeightDp=", N1.e_2.c(this.selectionHeightDp)));
        return pe.q_2.a;
    }
}
