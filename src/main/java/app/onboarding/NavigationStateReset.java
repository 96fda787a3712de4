/*
 * Clears the sign-in form state in the view model that OnboardingFragment.getLessonViewModel
 * returns for the stored fragment. Inputs are cleared and the error state is set to null. create
 * copies the object with a new completion, and invoke chains create with invokeSuspend.
 */
package app.onboarding;

import signin.SignInWithEmailViewModel;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$4$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateReset extends ve.i_2 implements Ce.p_2 {
    // Kept only to look up the view model each time the body runs.
    public final OnboardingFragment navigationHost;

    public NavigationStateReset(OnboardingFragment navigationHost, te.d_2<? super NavigationStateReset> completion) {
        super(2, (te.d_2) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new NavigationStateReset(this.navigationHost, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((NavigationStateReset) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        SignInWithEmailViewModel lessonViewModel = OnboardingFragment.getLessonViewModel(this.navigationHost);
        lessonViewModel.clearInputs();
        // The error is cleared after the inputs, so both are reset by the end of the run.
        lessonViewModel.errorState.setValue(null);
        return pe.q_2.a;
    }
}
