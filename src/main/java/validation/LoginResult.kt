/*
 * The check of a typed email or password: valid, or the field error with the message to show
 * against it. The email sign-in and sign-up flows continue only past the valid results; an error
 * is shown on the form (and picks the field it marks).
 */
package validation

import androidx.annotation.StringRes

sealed class LoginResult {
    data class EmailError(@StringRes val messageRes: Int) : LoginResult()

    data class PasswordError(@StringRes val messageRes: Int) : LoginResult()

    object EmailValid : LoginResult()

    object PasswordValid : LoginResult()
}
