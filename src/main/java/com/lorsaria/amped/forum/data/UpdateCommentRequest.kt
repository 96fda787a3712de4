/*
 * Body for editing a comment: new text plus the Int ids of its uploads.
 */
package com.lorsaria.amped.forum.data

import Pa.SerialName
import androidx.annotation.Keep

@Keep
data class UpdateCommentRequest(
    val text: String,
    @SerialName("upload_ids")
    val uploadIds: List<Int>
)
