/*
 * The identity service's email sign-in or sign-up answer as the app's AuthModel (its localId is
 * the uid).
 */
package auth.mapper

import auth.model.AuthModel
import firebase.auth.EmailFirebaseAuthResponse

fun EmailFirebaseAuthResponse.toAuthModel(): AuthModel = AuthModel(idToken, email, refreshToken, expiresIn, localId)
