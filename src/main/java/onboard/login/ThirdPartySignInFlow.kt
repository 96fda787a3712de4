/*
 * Signs a user in through Facebook or Google and returns a cold flow that does nothing until it is
 * collected. Each step runs after the one before it. The provider result is saved to preferences
 * and exchanged with the backend for a token. The user profile and session are then refreshed, and
 * the user's app data is emitted last. Later steps read what earlier steps wrote to
 * interactor.preferences, so their order matters. Any exception stops the flow before the
 * remaining steps run.
 */
package onboard.login

import signin.SignInProvider
import mapping.toFirebaseAuth as toLocalAuthData
import app.auth2.SaveAuthDataContinuation
import app.firebase.SignInCompleteListener
import app.logging.AppLogger
import app.mapping.toUserProfile
import app.mapping.toUserStats
import app.tasks.LogHelper
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import model.session.UserAppData
import app.model.UserAppDataModel

/**
 * userId is the value emitted into authRepository.signIn and used as the Firebase credential
 * token.
 */
class ThirdPartySignInFlow(
    private val userId: String?,
    private val token: String,
    private val email: String?,
    private val provider: SignInProvider,
    private val interactor: ThirdPartySignInInteractor
) {
    suspend fun thirdPartySignIn(): Flow<UserAppDataModel> {
        // Set from the first sign-in result and read when the profile is updated, which works
        // because one collection runs the steps in order; collecting again overwrites it.
        var photo: String? = null
        return flowOf(userId)
            .onEach { AppLogger.info("thirdPartySignin Not Anonymous token=***  $email $provider") }
            .onEach { interactor.preferences.clearSession() }
            .onEach {
                "Firebase: ${provider.label} signup".let { actionName ->
                    LogHelper.log(AppLogger, actionName, arrayOf(), actionName)
                }
            }
            .flatMapConcat { idToken -> interactor.authRepository.signIn(provider, idToken) }
            .onEach { authResult ->
                photo = authResult.photoUrl
                AppLogger.info("photo $photo")
            }
            .onEach {
                // Sign in to Firebase with the same third-party credential
                val idToken = userId
                // A null userId skips only the Firebase sign-in; the flow has already passed that
                // null to authRepository.signIn.
                if (idToken != null) {
                    val firebaseAuthHelper = interactor.firebaseAuthHelper
                    // This when has no else branch, so adding a SignInProvider value needs a
                    // matching branch here; the Google credential takes no access token.
                    val credential = when (provider) {
                        SignInProvider.FACEBOOK -> FacebookAuthProvider.getCredential(idToken)
                        SignInProvider.GOOGLE -> GoogleAuthProvider.getCredential(idToken, null)
                    }
                    // The task is not awaited: the flow continues at once and the listener handles
                    // completion on the helper's executor.
                    val task = firebaseAuthHelper.auth.signInWithCredential(credential)
                    task.addOnCompleteListener(firebaseAuthHelper.executor, SignInCompleteListener(provider.label))
                }
            }
            .onEach { authResult -> interactor.preferences.updateFirebaseAuthData(authResult.toLocalAuthData()) }
            .onEach { "Acmebeat: authUser".let { actionName: String ->
                LogHelper.log(AppLogger, actionName, arrayOf(), actionName) }
            }
            .flatMapConcat { authResult -> interactor.lorsariaAuthRepository.authUser(authResult, email.orEmpty()) }
            .onEach { interactor.preferences.updateAuthorization(it.authorization) }
            .onEach {
                // Runs after saveToken and is skipped when no push token has been stored.
                val pushToken = MyApp.AppAccessor.instance.coreComponent.pushToken
                if (pushToken != null) {
                    AppLogger.info("send push token: $pushToken")
                    interactor.tokenRepository.sendToken(pushToken)
                }
            }
            .onEach { "Acmebeat: getUser".let { actionName: String ->
                LogHelper.log(AppLogger, actionName, arrayOf(), actionName) }
            }
            .flatMapConcat { interactor.userRepository.getUser() }
            .onEach { userModel ->
                if (email == null) {
                    // Report the missing email to Crashlytics without failing the sign-in
                    val e = IllegalArgumentException("Succesful thirdparty login with null email (${userModel.id})")
                    AppLogger.error("setHandleCrashToCrashlytics: $e")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val userToUpdate = userModel.toUserProfile()
                // The provider's photo always replaces the backend photo, even when it is null.
                userToUpdate.photoUrl = photo
                interactor.preferences.updateUser(userToUpdate)
            }
            .flatMapConcat {
                // Reads the auth data saved by saveAuthData earlier in the flow, so that step must
                // come first.
                flowOf(SaveAuthDataContinuation(interactor.authInteractor.sessionStore, interactor.preferences.getAuthData())())
            }
            .onEach { "Acmebeat: get user app data".let { actionName: String ->
                LogHelper.log(AppLogger, actionName, arrayOf(), actionName) } }
            .flatMapConcat { interactor.userRepository.getUserAppData() }
            .onEach { interactor.preferences.updateAppData(it.toUserStats()) }
    }
}
