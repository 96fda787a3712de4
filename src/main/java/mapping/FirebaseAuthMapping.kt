/*
 * Turns an identity-service AuthModel into the FirebaseAuth part of the stored session: the id
 * token, refresh token and expiry.
 */
package mapping

import auth.model.AuthModel
import model.session.FirebaseAuth

fun AuthModel.toFirebaseAuth(): FirebaseAuth = FirebaseAuth(idToken, refreshToken, expiresIn)
