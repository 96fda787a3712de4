/*
 * Throws AccountAlreadyExistException when a sign-in response has needConfirmation set to true;
 * false or null passes silently.
 */
package app.auth

import auth.api.AccountAlreadyExistException
import firebase.auth.IdpFirebaseAuthResponse

class IdpSignInFailureCheck {

    suspend operator  fun invoke(result : IdpFirebaseAuthResponse) {
        if(result.needConfirmation == true)
            throw AccountAlreadyExistException()
    }
}
