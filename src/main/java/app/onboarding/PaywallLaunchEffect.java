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

@ve.e_2(c = "com.lorsaria.amped.introduction2024.IntroScreenStartFragment$IntroScreensNavigationHost$1$7$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class PaywallLaunchEffect extends ve.i_2 implements Ce.p_2 {
    public final OnboardingFragment navigationHost;

    public PaywallLaunchEffect(OnboardingFragment navigationHost, te.d_2<? super PaywallLaunchEffect> completion) {
        super(2, (te.d_2) completion);
        this.navigationHost = navigationHost;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> completion) {
        te.d_2<pe.q_2> finalCompletion = (te.d_2<pe.q_2>) (te.d_2) new PaywallLaunchEffect(this.navigationHost, (te.d_2) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((PaywallLaunchEffect) (Object) create(receiver$0, (te.d_2<?>) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        ue.a_2 coroutineSuspended = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(resultVarObj0);
        Logger.log.debug("LaunchedEffect PAYWALL");
        // The map holds a single entry, Screen=IntroOffer, which is the same string later written
        // into the paywall handler.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Screen", "IntroOffer");
        AnalyticsEvent2 songResult = AnalyticsEvent2.SONG_RESULT;
        AnalyticsTracker.trackEventDefault(AnalyticsTracker.instance, "ViewOffer", null, hashMap, 2);
        OnboardingFragment onboardingFragment = this.navigationHost;
        // Two lookups go through the same fragment, one through the static helper and one through
        // emailLoginViewModel.getValue().
        PaywallViewModel.restartBillingConnection(OnboardingFragment.getEmailLoginViewModel(onboardingFragment));
        // paywall 画面に遷移するときに強制的に、同じ固定の screen 名を画面表示に設定
        ((PaywallViewModel) onboardingFragment.emailLoginViewModel.getValue()).paywallHandler.screen = "IntroOffer";
        LoginOnboardViewModel loginViewModel = onboardingFragment.getOnboardingViewModel();
        Boolean value = Boolean.FALSE;
        // Loading is switched off and the video LiveData is given null only at the end, after
        // billing and the screen name are set up.
        loginViewModel.isLoading.setValue(value);
        onboardingFragment.getOnboardingViewModel().loadingVideoLiveData.k(null);
        return pe.q_2.a;
    }
}
