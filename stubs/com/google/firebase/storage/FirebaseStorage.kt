/*
 * STAND-IN for firebase-storage (com.google.firebase:firebase-storage), which no registry serves
 * here. Only the members the app calls: a root reference, child paths, putBytes/putStream with
 * custom metadata, and the upload task with its snapshot. The bucket is a local folder
 * (FirebaseStorage.rootDir, or -Dfirebase.storage.dir): an upload writes its bytes to the file at
 * the reference's path under it and completes as successful; when the file can't be written the
 * task completes as failed with a StorageException.
 */
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

/**
 * Keeps uploads in a local folder, rootDir, rather than a Cloud Storage bucket: each UploadTask
 * writes its bytes to rootDir/path while it is being constructed, so the task is already complete
 * when putBytes or putStream returns, unlike the real SDK, which uploads in the background and
 * reports to listeners later.
 */
class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val default = FirebaseStorage()

        /** The folder that holds the uploaded files. */
        @JvmStatic
        var rootDir: File = File(System.getProperty("firebase.storage.dir")
            ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage").path)

        @JvmStatic
        fun getInstance(): FirebaseStorage = default
    }
}

class StorageReference internal constructor(val path: String) {
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString.trim('/') else path + "/" + pathString.trim('/'))

    fun putBytes(bytes: ByteArray): UploadTask = UploadTask(this, bytes)

    /**
     * The metadata is dropped here, while the real SDK stores it with the uploaded object.
     */
    fun putBytes(bytes: ByteArray, metadata: StorageMetadata): UploadTask = UploadTask(this, bytes)

    fun putStream(stream: InputStream): UploadTask = UploadTask(this, stream.readBytes())

    fun putStream(stream: InputStream, metadata: StorageMetadata): UploadTask = UploadTask(this, stream.readBytes())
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

/** Writes the bytes into the local bucket as it is built, and completes with the outcome. */
class UploadTask internal constructor(val storage: StorageReference, private val bytes: ByteArray) : Task<UploadTask.TaskSnapshot>() {
    private val delegate: Task<TaskSnapshot> = TaskCompletionSource<TaskSnapshot>().apply {
        try {
            val file = File(FirebaseStorage.rootDir, storage.path)
            if (!file.parentFile.isDirectory && !file.parentFile.mkdirs()) throw IOException("can't create " + file.parent)
            file.writeBytes(bytes)
            setResult(TaskSnapshot())
        } catch (e: IOException) {
            setException(StorageException("upload of " + storage.path + " failed: " + e.message))
        }
    }.task

    inner class TaskSnapshot internal constructor() {
        val storage: StorageReference get() = this@UploadTask.storage
        val bytesTransferred: Long get() = bytes.size.toLong()
        val totalByteCount: Long get() = bytes.size.toLong()
    }

    val isInProgress: Boolean get() = !delegate.isComplete

    val isPaused: Boolean get() = false

    /**
     * Always returns false and stops nothing, while the real cancel() stops an upload still in
     * progress.
     */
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
