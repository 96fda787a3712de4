/*
 * Holds the created comment as a TopLevelMessage plus a success flag.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class AddCommentResponse(
    val comment: TopLevelMessage,
    val success: Boolean
)
