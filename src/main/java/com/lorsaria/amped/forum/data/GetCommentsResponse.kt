/*
 * Comment page: results plus count, success, and nullable next and previous strings.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class GetCommentsResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<TopLevelMessage>,
    val success: Boolean
)
