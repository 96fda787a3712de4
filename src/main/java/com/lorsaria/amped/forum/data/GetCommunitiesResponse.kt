/*
 * Holds one page of communities, the total count, a success flag and nullable links to
 * neighbouring pages.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class GetCommunitiesResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<Community>,
    val success: Boolean
)
