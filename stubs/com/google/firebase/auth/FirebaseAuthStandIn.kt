/*
 * STAND-IN for the Firebase Authentication SDK (com.google.firebase:firebase-auth), which no
 * registry here serves. Only the members the app calls: FirebaseAuth (getInstance, signOut,
 * signInWithCredential), AuthCredential, AuthResult, GoogleAuthProvider and FacebookAuthProvider.
 * There is no auth service in this environment: signInWithCredential always fails with a network
 * error, and nobody is ever signed in.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException

open class AuthCredential(val provider: String)

interface AuthResult

class FirebaseAuth private constructor() {
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(FirebaseNetworkException("stand-in: no Firebase Auth service (${credential.provider})"))

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID)
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID)
}
