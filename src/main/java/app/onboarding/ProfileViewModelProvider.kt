/*
 * Builds a fresh LessonInputViewModel on every call. It creates an AuthRestApi from a new
 * RetrofitProvider, joins it with the host fragment's internetHelper in an AuthRepository, and
 * wraps that in a LoginUseCase.
 */
package app.onboarding

import app.auth.AuthRepository
import app.introduction.viewmodel.LessonInputViewModel
import app.login.LoginUseCase
import app.network.RetrofitProvider
import auth.api.AuthRestApi

class ProfileViewModelProvider(private val host: OnboardingFragment) : () -> LessonInputViewModel {
    override fun invoke(): LessonInputViewModel {
        val internetHelper = host.connectivityMonitor
        val identityApi = RetrofitProvider().identityRetrofit.value.create(AuthRestApi::class.java)
        val repository = AuthRepository(internetHelper, identityApi)
        val loginUseCase = LoginUseCase(repository)
        return LessonInputViewModel(loginUseCase)
    }
}
