/*
 * Carries a host, a media host, a token and its session expiry.
 */
package com.lorsaria.amped.plist_networking.networking

import androidx.annotation.Keep

@Keep
data class RefreshTokenResponse(
    val host: String, val mediaHost:String,
    val token: String, val sessionExpiry: Long
)
