/*
 * STAND-IN for firebase-storage (com.google.firebase:firebase-storage), which no registry serves
 * here. Only the members the app calls: a root reference, child paths, putBytes/putStream with
 * custom metadata, and the upload task with its snapshot. Nothing is sent anywhere: every upload
 * task completes at once as failed with a StorageException, so the app's failure paths run.
 */
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.InputStream
import java.util.concurrent.Executor

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val default = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = default
    }
}

class StorageReference internal constructor(val path: String) {
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString.trim('/') else path + "/" + pathString.trim('/'))

    fun putBytes(bytes: ByteArray): UploadTask = UploadTask(this)

    fun putBytes(bytes: ByteArray, metadata: StorageMetadata): UploadTask = UploadTask(this)

    fun putStream(stream: InputStream): UploadTask = UploadTask(this)

    fun putStream(stream: InputStream, metadata: StorageMetadata): UploadTask = UploadTask(this)
}

class StorageMetadata private constructor(private val custom: Map<String, String>) {
    fun getCustomMetadata(key: String): String? = custom[key]

    val customMetadataKeys: Set<String> get() = custom.keys

    class Builder {
        private val custom = LinkedHashMap<String, String>()

        fun setCustomMetadata(key: String, value: String?): Builder {
            if (value != null) custom[key] = value else custom.remove(key)
            return this
        }

        fun build(): StorageMetadata = StorageMetadata(LinkedHashMap(custom))
    }
}

class StorageException(message: String) : Exception(message)

/** Completes as failed as soon as it is built: the stand-in has no storage to upload to. */
class UploadTask internal constructor(val storage: StorageReference) : Task<UploadTask.TaskSnapshot>() {
    private val delegate: Task<TaskSnapshot> = TaskCompletionSource<TaskSnapshot>().apply {
        setException(StorageException("firebase-storage stand-in: nothing is uploaded (" + storage.path + ")"))
    }.task

    inner class TaskSnapshot internal constructor() {
        val storage: StorageReference get() = this@UploadTask.storage
        val bytesTransferred: Long get() = 0L
        val totalByteCount: Long get() = 0L
    }

    val isInProgress: Boolean get() = !delegate.isComplete

    val isPaused: Boolean get() = false

    fun cancel(): Boolean = false

    override fun addOnFailureListener(listener: OnFailureListener): UploadTask { delegate.addOnFailureListener(listener); return this }
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): UploadTask { delegate.addOnFailureListener(activity, listener); return this }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): UploadTask { delegate.addOnFailureListener(executor, listener); return this }
    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): UploadTask { delegate.addOnSuccessListener(listener); return this }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>): UploadTask { delegate.addOnSuccessListener(activity, listener); return this }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>): UploadTask { delegate.addOnSuccessListener(executor, listener); return this }
    override fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>): UploadTask { delegate.addOnCompleteListener(listener); return this }
    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<TaskSnapshot>): UploadTask { delegate.addOnCompleteListener(activity, listener); return this }
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TaskSnapshot>): UploadTask { delegate.addOnCompleteListener(executor, listener); return this }
    override fun getException(): Exception? = delegate.exception
    override fun getResult(): TaskSnapshot = delegate.result
    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot = delegate.getResult(exceptionType)
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun isComplete(): Boolean = delegate.isComplete
    override fun isSuccessful(): Boolean = delegate.isSuccessful
}
