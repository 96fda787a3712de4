/*
 * Holds one page of posts with total count, success flag and nullable neighbouring page links.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class GetPostsResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<Post>,
    val success: Boolean
)
