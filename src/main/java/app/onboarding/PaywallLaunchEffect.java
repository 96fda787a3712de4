/*
 * Prepares the move to the paywall: it logs, records a ViewOffer analytics event for the
 * IntroOffer screen, restarts the billing connection, fixes the paywall screen name and clears the
 * onboarding loading state. create and invoke follow the same copy-then-run pattern, so every run
 * repeats all of these steps.
 */
package app.onboarding;

import java.util.HashMap;

import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;

import paywall.PaywallViewModel;

import onboard.login.LoginOnboardViewModel;

import logging.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$7$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class PaywallLaunchEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingFragment navigationHost;

    public PaywallLaunchEffect(OnboardingFragment navigationHost, Continuation<? super PaywallLaunchEffect> completion) {
        super(2, (Continuation) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new PaywallLaunchEffect(this.navigationHost, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((PaywallLaunchEffect) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        Logger.log.debug("LaunchedEffect PAYWALL");
        // The map holds a single entry, Screen=IntroOffer, which is the same string later written
        // into the paywall handler.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Screen", "IntroOffer");
        AnalyticsEvent2 songResult = AnalyticsEvent2.SONG_RESULT;
        AnalyticsTracker.INSTANCE.trackEvent("ViewOffer", null, hashMap);
        OnboardingFragment onboardingFragment = this.navigationHost;
        // Two lookups go through the same fragment, one through the static helper and one through
        // emailLoginViewModel.getValue().
        onboardingFragment.getEmailLoginViewModel().restartBillingConnection();
        // paywall 画面に遷移するときに強制的に、同じ固定の screen 名を画面表示に設定
        ((PaywallViewModel) onboardingFragment.getEmailLoginViewModel()).getPaywallHandler().setScreen("IntroOffer");
        LoginOnboardViewModel loginViewModel = onboardingFragment.getOnboardingViewModel();
        Boolean value = Boolean.FALSE;
        // Loading is switched off and the video LiveData is given null only at the end, after
        // billing and the screen name are set up.
        loginViewModel.isLoading().setValue(value);
        onboardingFragment.getOnboardingViewModel().getLoadingVideoLiveData().setValue(null);
        return Unit.INSTANCE;
    }
}
