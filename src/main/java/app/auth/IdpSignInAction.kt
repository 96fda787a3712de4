/*
 * Signs in through authRepository.authApi.signInWithIdp, with the call wrapped by callAsFlow. The
 * request carries a query-style string whose token slot is filled from idToken.
 */
package app.auth

import calls.callAsFlow
import firebase.auth.IdpFirebaseAuthRequest
import signin.SignInProvider

/**
 * Provides signing in using providers (Google, Facebook).
 */
class IdpSignInAction(
    private val authRepository: AuthRepository,
    private val provider: SignInProvider,
    private val idToken: String?
) {
    suspend operator fun invoke() = callAsFlow {
        authRepository.authApi.signInWithIdp(
            when (provider) {
                // A null idToken leaves the slot empty, e.g.
                // "access_token=&providerId=facebook.com".
                SignInProvider.FACEBOOK -> "access_token=[FACEBOOK_ACCESS_TOKEN]&providerId=facebook.com"
                    .replace("[FACEBOOK_ACCESS_TOKEN]", idToken ?: "")

                SignInProvider.GOOGLE -> "id_token=[GOOGLE_ACCESS_TOKEN]&providerId=google.com"
                    .replace("[GOOGLE_ACCESS_TOKEN]", idToken ?: "")
            }.let { IdpFirebaseAuthRequest(it) }
        )
    }
}
