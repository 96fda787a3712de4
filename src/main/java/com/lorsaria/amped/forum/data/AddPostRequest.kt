/*
 * New-post payload naming the community by string id, with title, text and upload ids.
 */
package com.lorsaria.amped.forum.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class AddPostRequest(
    @field:b_2("community_id")
    val communityId: String,
    val title: String,
    val text: String,
    @field:b_2("upload_ids")
    val uploadIds: List<Int>,
)
