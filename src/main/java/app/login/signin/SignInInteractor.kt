/*
 * Gathers the auth, user, profile and push-token repositories that sign-in actions need into one
 * object. It also builds a user session repository from the application when it is constructed.
 * Actions such as the push-token sender reach these repositories through its public fields. The
 * analytics and preferences fields may be null.
 */
package app.login.signin

import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth.LorsariaAuthRepository
import app.auth2.AuthPreferences
import app.codec.ByteBufferFileEncoder
import app.domain.user.UserRepository
import app.parsing.utils.UserSessionFactory
import app.profile.ProfileRepository
import app.push2.TokenRepository
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

class SignInInteractor(val authInteractor: AuthInteractor,
                       val authRepository: AuthRepository,
                       val lorsariaAuthRepository: LorsariaAuthRepository,
                       val analytics: AuthPreferences?,
                       val userRepository: UserRepository,
                       val preferences: ProfileRepository?,
                       val tokenRepository: TokenRepository) : ByteBufferFileEncoder() {
    /**
     * Created once per interactor, at construction, by passing MyApp to the session factory.
     */
    val session: UserSessionRepository = UserSessionFactory.create(MyApp)
}
