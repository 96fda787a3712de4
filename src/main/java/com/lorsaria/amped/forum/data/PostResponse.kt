/*
 * Wraps a single Post from the server with a success flag.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class PostResponse(
    val post: Post,
    val success: Boolean
)
