/*
 * Describes an uploaded file as the server returns it and converts it into the upload state used
 * by the image UI.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import forum.ui2.ImageUploadState

@Keep
data class UploadImageData(
    val id: Int,
    @SerializedName("media_type")
    val mediaType: String,
    val file: String,
    val thumbnail: String?,
    @SerializedName("created_at")
    val createdAt: String
) {
    /**
     * A server file has no local uri, so the state holds only its URL and id and is marked as
     * already uploaded.
     */
    fun toUploadImage(): ImageUploadState {
        return ImageUploadState(uri = null, file = file, id = id, state = ForumDestination.ForumHome.INSTANCE)
    }
}
