/*
 * STAND-IN for PRDownloader (com.mindorks.android:prdownloader), which no registry serves here.
 * Only the members the app calls: initialize(), and download(url, dirPath, fileName).build()
 * .start(listener). Nothing is fetched over the network: a file: URL is copied into dirPath/fileName
 * and reported complete; any other URL is reported to the listener as a connection error. The
 * listener is called on the main thread, as the real library does.
 */
package com.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URI

object PRDownloader {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String): DownloadRequestBuilder =
        DownloadRequestBuilder(url, dirPath, fileName)
}

class DownloadRequestBuilder internal constructor(
    private val url: String,
    private val dirPath: String,
    private val fileName: String,
) {
    fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName)
}

class DownloadRequest internal constructor(val url: String, val dirPath: String, val fileName: String) {
    private companion object {
        var nextId = 1
    }

    /** Runs the download and returns its id; the result reaches listener on the main thread. */
    fun start(listener: OnDownloadListener): Int {
        val id = synchronized(DownloadRequest::class.java) { nextId++ }
        val error: Error? = try {
            val uri = URI(url)
            if (uri.scheme == "file") {
                File(uri).copyTo(File(dirPath, fileName), overwrite = true)
                null
            } else {
                Error(isConnectionError = true, connectionException = java.io.IOException("PRDownloader stand-in: no network ($url)"))
            }
        } catch (e: Exception) {
            Error(isConnectionError = true, connectionException = e)
        }
        Handler(Looper.getMainLooper()).post {
            if (error == null) listener.onDownloadComplete() else listener.onError(error)
        }
        return id
    }
}

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}

class Error(
    var isServerError: Boolean = false,
    var isConnectionError: Boolean = false,
    var serverErrorMessage: String? = null,
    var headerFields: Map<String, List<String>>? = null,
    var connectionException: Throwable? = null,
    var responseCode: Int = 0,
)
