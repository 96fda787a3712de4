/*
 * Why a sign-in failed: the Google Play services call itself failed, or another error came back.
 */
package app.errors

import com.google.android.gms.common.api.ApiException

sealed class LoginError {
    data class ApiFailure(val exception: ApiException) : LoginError()

    data class Failure(val cause: Throwable) : LoginError()
}
