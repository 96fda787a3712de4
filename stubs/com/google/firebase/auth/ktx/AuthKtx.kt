/*
 * STAND-IN for firebase-auth-ktx: the Firebase.auth accessor over the FirebaseAuth stand-in
 * (see ../FirebaseAuthStandIn.kt).
 */
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
