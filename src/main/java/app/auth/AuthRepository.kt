/*
 * Holds the auth REST API that the auth classes call, along with an InternetHelper.
 */
package app.auth

import auth.api.AuthRestApi
import network.InternetHelper

class AuthRepository(
    val internetHelper: InternetHelper,
    val authApi : AuthRestApi,
)
