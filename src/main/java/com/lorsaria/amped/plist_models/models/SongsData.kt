/*
 * Bundles genres and songs from one host with the session token and its expiry.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep
import com.lorsaria.amped.models.VeldeVia

@Keep
data class SongsData(
    val host: String,
    val genres: List<Genre>,
    val songs: List<VeldeVia>,
    val token: String,
    val sessionExpiry: Long
)
