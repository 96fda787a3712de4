/*
 * New-post payload naming the community by string id, with title, text and upload ids.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AddPostRequest(
    @field:SerializedName("community_id")
    val communityId: String,
    val title: String,
    val text: String,
    @field:SerializedName("upload_ids")
    val uploadIds: List<Int>,
)
