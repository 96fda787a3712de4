/*
 * New-comment payload: text, post id, upload ids, and a parentId that may be null.
 */
package com.lorsaria.amped.forum.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class AddCommentRequest(
    val text: String,
    @field:b_2("parent_id")
    val parentId: Int?,
    @field:b_2("post_id")
    val postId: Int,
    @field:b_2("upload_ids")
    val uploadIds: List<Int>
)
