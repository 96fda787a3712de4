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
import com.google.firebase.auth.FirebaseAuth
import com.lorsaria.amped.core.MyApp
import profile.ProfileRepository
import java.util.concurrent.Executor
import java.util.concurrent.Executors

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

    /** Firebase Auth, signed in with the same provider credential, and the executor its listeners run on. */
    val firebaseAuthHelper = FirebaseAuthHelper(FirebaseAuth.getInstance(), Executors.newSingleThreadExecutor())

    class FirebaseAuthHelper(val auth: FirebaseAuth, val executor: Executor)
}
