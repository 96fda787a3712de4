/*
 * Switches the shared loading state to true when its body runs, and does nothing else. create
 * copies it with a new completion, and invoke chains create and invokeSuspend.
 */
package app.onboarding;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$AnimatedProgressBar$2$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class AnimatedProgressBarStart extends ve.i_2 implements Ce.p_2 {
    // Held by reference, so the write in invokeSuspend is seen by every reader of this same state
    // object.
    public final E0.r0_2<Boolean> loadingState;

    public AnimatedProgressBarStart(E0.r0_2<Boolean> loadingState, te.d_2<? super AnimatedProgressBarStart> completion) {
        super(2, (te.d_2) completion);
        this.loadingState = loadingState;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new AnimatedProgressBarStart(this.loadingState, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((AnimatedProgressBarStart) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        Boolean value = Boolean.TRUE;
        // It only ever sets true; nothing here sets it back to false.
        this.loadingState.setValue(value);
        return pe.q_2.a;
    }
}
