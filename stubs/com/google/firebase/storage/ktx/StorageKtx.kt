/*
 * STAND-IN for firebase-storage's ktx helpers (not served here): Firebase.storage and
 * storageMetadata { }. See ../FirebaseStorage.kt.
 */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata {
    val builder = StorageMetadata.Builder()
    builder.init()
    return builder.build()
}
