/*
 * Receives the Graph API "me" answer (id, name, email) that follows a Facebook login and hands the
 * login's access token with the email to the listener, which signs in with them. An answer without
 * a body (an error) still signs in; the email is then null.
 */
package app.tasks

import app.onboarding.FacebookLoginListener
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import logging.Logger
import org.json.JSONObject

class UserInfoCallback(
    private val listener: FacebookLoginListener,
    private val loginResult: LoginResult,
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        response?.error?.let { Logger.instance.warn("Facebook me request: $it") }
        val email = obj?.optString("email")?.takeIf { it.isNotEmpty() }
        listener.onFacebookToken(loginResult.accessToken.token, email)
    }
}
