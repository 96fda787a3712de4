/*
 * Bundles the repositories that a third-party sign-in needs. The login coroutines pass
 * authInteractor to HttpErrorFlows.handleHttpFlow and hand the whole object to
 * ThirdPartySignInFlow. Two repositories are nullable.
 */
package onboard.login

import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth.LorsariaAuthRepository
import app.auth2.AuthPreferences
import app.domain.user.UserRepository
import app.parsing.utils.PreferencesFactory
import app.push2.TokenRepository
import com.lorsaria.amped.core.MyApp
import profile.ProfileRepository

class ThirdPartySignInInteractor(
    val authInteractor: AuthInteractor,
    val authRepository: AuthRepository,
    val lorsariaAuthRepository: LorsariaAuthRepository,
    val analyticsRepository: AuthPreferences?,
    val userRepository: UserRepository,
    val profileRepository: ProfileRepository?,
    val tokenRepository: TokenRepository,
) {
    /**
     * Built from the application instance once, when this object is constructed.
     */
    val preferences = PreferencesFactory.create(MyApp.instance)
}
