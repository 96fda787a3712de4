/*
 * Where a Facebook login ends: the login's access token and the account's email (null when the
 * Graph answer has none), to sign in with.
 */
package app.onboarding

interface FacebookLoginListener {
    fun onFacebookToken(accessToken: String, email: String?)
}

/** What runs once a Facebook sign-in has succeeded. */
typealias FacebookSignInAction = () -> Unit
