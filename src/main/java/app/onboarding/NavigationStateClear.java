/*
 * Resets the sign-in form held by the view model that the stored fragment hands out: it clears the
 * inputs and then nulls the error state. create makes a copy with a new completion, and invoke
 * runs that copy's invokeSuspend.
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

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$5$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateClear extends SuspendLambda implements Function2<Object, Object, Object> {
    // Used only for the view model lookup inside invokeSuspend.
    public final OnboardingFragment navigationHost;

    public NavigationStateClear(OnboardingFragment navigationHost, Continuation<? super NavigationStateClear> completion) {
        super(2, (Continuation) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new NavigationStateClear(this.navigationHost, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((NavigationStateClear) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        SignInWithEmailViewModel lessonViewModel = this.navigationHost.getLessonViewModel();
        lessonViewModel.clearInputs();
        // Runs after clearInputs, leaving both the inputs and the error emptied when the body
        // returns.
        lessonViewModel.getErrorState().setValue(null);
        return Unit.INSTANCE;
    }
}
