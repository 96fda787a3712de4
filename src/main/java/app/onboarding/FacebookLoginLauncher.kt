/*
 * Wraps Facebook login. Building an instance clears any current session and registers a
 * FacebookLoginCallback for the listener. logIn then asks for the public_profile and email read
 * permissions.
 */
package app.onboarding

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

class FacebookLoginLauncher(
    introActivity : FacebookLoginListener
) {

    /**
     * This is first created inside init by registerCallback, so logIn reuses the manager that
     * holds the callback.
     */
    val callbackManager : CallbackManager by lazy(CallbackManagerFactory)

    init {
        // Log out any existing session before registering the login callback.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(introActivity))
    }

    fun logIn(context: Fragment) {
        LoginManager.getInstance().logInWithReadPermissions(context, callbackManager, listOf("public_profile", "email"))
    }
}
