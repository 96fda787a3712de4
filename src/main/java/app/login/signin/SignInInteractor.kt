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
import profile.ProfileRepository
import app.push2.TokenRepository
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp
import android.util.Patterns
import app.auth.AuthStateHolder
import app.auth.SignIn
import app.auth.SignInFlow
import app.auth.SignUp
import app.auth.SignUpFlow
import app.auth2.SaveAuthDataContinuation
import app.network.InternetStatus
import auth.model.AuthData
import auth.model.AuthModel
import auth.model.LorsariaAuthModel
import com.lorsaria.amped.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import validation.LoginResult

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
    val session: UserSessionRepository = MyApp.instance.userSessionRepository()

    /** A typed email passes when it has the form of an address. */
    fun validateEmail(email: String): Flow<LoginResult> = flowOf(
        if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) LoginResult.EmailValid
        else LoginResult.EmailError(R.string.invalid_email)
    )

    /** A typed password passes when it has at least six characters, as the identity service asks. */
    fun validatePassword(password: String): Flow<LoginResult> = flowOf(
        if (password.length >= 6) LoginResult.PasswordValid else LoginResult.PasswordError(R.string.invalid_password)
    )

    /** Signs in with the identity service's email and password, then as for [signUp]. */
    fun signIn(email: String, password: String): Flow<InternetStatus> =
        signedIn(flow { SignIn(authRepository, email.trim(), password)(Unit).collect(SignInFlow(this)) }, password)

    /** Creates the account with the identity service, then signs it in with the backend. */
    fun signUp(email: String, password: String): Flow<InternetStatus> =
        signedIn(flow { (SignUpCreateRequestCoroutine(email.trim() to password, this@SignInInteractor) as Flow<AuthModel>).collect(this) }, password)

    /**
     * Loading, then the steps after the identity answer: the tokens into the session, the backend
     * authorization (stored with the tokens, as the splash restores them), the push token, the
     * user and the app data. Connected carries the app data; a failure of any step ends the
     * flow with LogoutError.
     */
    private fun signedIn(identity: Flow<AuthModel>, password: String): Flow<InternetStatus> = flow<InternetStatus> {
        emit(InternetStatus.Loading)
        val auth = identity.first()
        SignUpMapCoroutine(this@SignInInteractor, auth)
        val backend = (SignUpEmailCoroutine(this@SignInInteractor, auth, password) as AuthStateHolder).first()
        SaveAuthDataContinuation(authInteractor.sessionStore, AuthData(false, auth.idToken, auth.refreshToken, backend.authorization))()
        SignUpTokenCoroutine(backend, this@SignInInteractor)
        SignUpPushTokenAction(this@SignInInteractor)(LorsariaAuthModel(backend.authorization, backend.firebaseToken))
        SignUpUserCoroutine(this@SignInInteractor, userRepository.getUser().first())
        val appData = userRepository.getUserAppData().first()
        SignUpResultCoroutine(this@SignInInteractor, appData)
        emit(InternetStatus.Connected(appData))
    }.catch { emit(InternetStatus.LogoutError(it)) }
}
