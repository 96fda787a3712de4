/*
 * Clears the sign-in form state in the view model that OnboardingFragment.getLessonViewModel
 * returns for the stored fragment. Inputs are cleared and the error state is set to null. create
 * copies the object with a new completion, and invoke chains create with invokeSuspend.
 */
package app.onboarding;

import signin.SignInWithEmailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$4$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateReset extends SuspendLambda implements Function2<Object, Object, Object> {
    // Kept only to look up the view model each time the body runs.
    public final OnboardingFragment navigationHost;

    public NavigationStateReset(OnboardingFragment navigationHost, Continuation<? super NavigationStateReset> completion) {
        super(2, (Continuation) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new NavigationStateReset(this.navigationHost, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((NavigationStateReset) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        SignInWithEmailViewModel lessonViewModel = this.navigationHost.getLessonViewModel();
        lessonViewModel.clearInputs();
        // The error is cleared after the inputs, so both are reset by the end of the run.
        lessonViewModel.getErrorState().setValue(null);
        return Unit.INSTANCE;
    }
}
