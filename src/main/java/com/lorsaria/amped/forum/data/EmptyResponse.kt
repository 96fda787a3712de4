/*
 * Holds just a success flag for calls whose reply has no payload.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class EmptyResponse(
    val success: Boolean,
)
