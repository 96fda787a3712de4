/*
 * Throws AccountAlreadyExistException when a sign-in response has needConfirmation set to true;
 * false or null passes silently.
 */
package app.auth

import auth.api.AccountAlreadyExistException
import firebase.auth.IdpAuthResponse

class IdpSignInFailureCheck {

    suspend operator  fun invoke(result : IdpAuthResponse) {
        if(result.needConfirmation == true)
            throw AccountAlreadyExistException()
    }
}
