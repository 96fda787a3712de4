/*
 * Bundles a host string, a list of Course values, a token and a Long session expiry.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class GuidesData(
    val host: String,
    val courses: List<Course>,
    val token: String,
    val sessionExpiry: Long,
)
