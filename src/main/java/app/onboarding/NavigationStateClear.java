/*
 * Resets the sign-in form held by the view model that the stored fragment hands out: it clears the
 * inputs and then nulls the error state. create makes a copy with a new completion, and invoke
 * runs that copy's invokeSuspend.
 */
package app.onboarding;

import signin.SignInWithEmailViewModel;

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$5$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateClear extends ve.i_2 implements Ce.p_2 {
    // Used only for the view model lookup inside invokeSuspend.
    public final OnboardingFragment navigationHost;

    public NavigationStateClear(OnboardingFragment navigationHost, te.d_2<? super NavigationStateClear> completion) {
        super(2, (te.d_2) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new NavigationStateClear(this.navigationHost, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((NavigationStateClear) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        SignInWithEmailViewModel lessonViewModel = OnboardingFragment.getLessonViewModel(this.navigationHost);
        lessonViewModel.clearInputs();
        // Runs after clearInputs, leaving both the inputs and the error emptied when the body
        // returns.
        lessonViewModel.errorState.setValue(null);
        return pe.q_2.a;
    }
}
