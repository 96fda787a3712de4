/*
 * STAND-IN for PRDownloader (com.mindorks.android:prdownloader), which no registry serves here.
 * Only the members the app calls: initialize(), and download(url, dirPath, fileName).build()
 * .start(listener). A file: URL is copied into dirPath/fileName; an http(s) URL is fetched into it
 * (a status of 400 or more is reported as a server error with its code and message, a failed
 * connection as a connection error); any other URL is a connection error. The listener is called
 * on the main thread, as the real library does.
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
            } else if (uri.scheme == "http" || uri.scheme == "https") {
                fetch()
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

    private fun fetch(): Error? {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        try {
            val code = connection.responseCode
            if (code >= 400) {
                val message = connection.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: connection.responseMessage
                return Error(isServerError = true, serverErrorMessage = message, responseCode = code, headerFields = connection.headerFields)
            }
            File(dirPath).mkdirs()
            connection.inputStream.use { input -> File(dirPath, fileName).outputStream().use { input.copyTo(it) } }
            return null
        } finally {
            connection.disconnect()
        }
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
) {
    /** The fields under the names the app's lesson loader reads them by. */
    val cached: Boolean get() = isConnectionError
    val success: Boolean get() = isServerError
    val code: Int get() = responseCode
    val error: Throwable? get() = connectionException
}
