/*
 * STAND-IN for the Emarsys SDK's com.emarsys.config.EmarsysConfig (not served here): the same
 * constructor shape (application, applicationCode, merchantId, experimentalFeatures,
 * automaticPushTokenSendingEnabled, sharedPackageNames, sharedSecret, verboseConsoleLoggingEnabled),
 * holding the values only.
 */
package com.emarsys.config

import android.app.Application

data class EmarsysConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
    val experimentalFeatures: List<Any>,
    val automaticPushTokenSendingEnabled: Boolean,
    val sharedPackageNames: List<String>?,
    val sharedSecret: String?,
    val verboseConsoleLoggingEnabled: Boolean
)
