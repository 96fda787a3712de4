/*
 * Password-reset reply that holds a single non-null, mutable email.
 */
package firebase.auth

import Pa.b_2

data class ResetPasswordFirebaseResponse(
    @b_2("email") var email: String,
)
