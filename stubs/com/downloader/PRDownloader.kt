/*
 * STAND-IN for PRDownloader (com.mindorks.android:prdownloader), which no registry serves here.
 * Only initialize() is called; it records the context and downloads nothing.
 */
package com.downloader

import android.content.Context

object PRDownloader {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
