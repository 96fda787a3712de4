/*
 * Body for editing a comment: new text plus the Int ids of its uploads.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateCommentRequest(
    val text: String,
    @SerializedName("upload_ids")
    val uploadIds: List<Int>
)
