/*
 * Builders the onboarding fragment hands to ViewModelFactory, one per view model it scopes to its
 * own store. The onboarding one gets the fragment's session interactor.
 */
package app.onboarding

import app.email.EmailLoginViewModel
import app.lesson.LessonViewModel
import app.signin.OnboardingViewModel
import app.signup.SignUpViewModel
import app.thirdparty.ThirdPartyLoginViewModel

class OnboardingViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = OnboardingViewModel(fragment.sessionViewModel.value)
}

class LessonViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = LessonViewModel()
}

class ThirdPartyLoginViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = ThirdPartyLoginViewModel()
}

class EmailLoginViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = EmailLoginViewModel()
}

class SignUpViewModelCreator(private val fragment: OnboardingFragment) : () -> Any {
    override fun invoke(): Any = SignUpViewModel()
}
