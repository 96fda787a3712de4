/*
 * Builders the onboarding fragment hands to ViewModelFactory, one per view model it scopes to its
 * own store. The onboarding one gets the fragment's session interactor and the activity's video
 * view model; the email one (getLessonViewModel) gets the onboarding one and the sign-in
 * repositories built on the fragment's.
 */
package app.onboarding

import paywall.PaywallViewModel
import androidx.lifecycle.ViewModelProvider
import app.campaign.UserApi
import app.domain.user.UserRepository
import app.login.signin.SignInInteractor
import app.network.RetrofitProvider
import app.video2.VideoViewModel
import onboard.login.LoginOnboardViewModel
import onboard.login.ThirdPartySignInInteractor
import signin.SignInWithEmailViewModel
import app.signup.SignUpViewModel
import app.thirdparty.ThirdPartyLoginViewModel

class OnboardingViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any {
        val auth = fragment.audioRepository.value
        val users = UserRepository(fragment.connectivityMonitor, RetrofitProvider().apiRetrofit.create(UserApi::class.java))
        val thirdParty = ThirdPartySignInInteractor(auth, auth.authRepository, auth.backendAuthRepository, null, users, null, fragment.networkRepository.value)
        val video = ViewModelProvider(fragment.requireActivity())[VideoViewModel::class.java]
        return LoginOnboardViewModel(null, thirdParty, video, fragment.sessionViewModel.value)
    }
}

class LessonViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any {
        val auth = fragment.audioRepository.value
        val users = UserRepository(fragment.connectivityMonitor, RetrofitProvider().apiRetrofit.create(UserApi::class.java))
        val interactor = SignInInteractor(auth, auth.authRepository, auth.backendAuthRepository, null, users, null, fragment.networkRepository.value)
        return SignInWithEmailViewModel(fragment.getOnboardingViewModel(), interactor)
    }
}

class ThirdPartyLoginViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = ThirdPartyLoginViewModel()
}

class EmailLoginViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = PaywallViewModel(fragment.upgradeRepository.value)
}

class SignUpViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = SignUpViewModel()
}
