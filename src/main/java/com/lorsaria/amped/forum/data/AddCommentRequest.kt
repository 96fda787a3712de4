/*
 * New-comment payload: text, post id, upload ids, and a parentId that may be null.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AddCommentRequest(
    val text: String,
    @field:SerializedName("parent_id")
    val parentId: Int?,
    @field:SerializedName("post_id")
    val postId: Int,
    @field:SerializedName("upload_ids")
    val uploadIds: List<Int>
)
