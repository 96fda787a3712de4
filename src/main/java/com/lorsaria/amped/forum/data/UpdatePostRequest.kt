/*
 * Body for editing a post: title, text and the Int ids of its uploads.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdatePostRequest(
    val title: String,
    val text: String,
    @SerializedName("upload_ids")
    val uploadIds: List<Int>
)
