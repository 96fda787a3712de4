/*
 * Describes a forum community; only id is required, and every other field defaults to null when
 * absent.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.compose.ui.graphics.Color
import androidx.annotation.Keep

/**
 * imageUrl is the only var, so it alone can be reassigned after construction.
 */
@Keep
data class Community(
    val id: String,
    val title: String?=null,
    val description: String?=null,
    @field:SerializedName("image") var imageUrl: String? = null,
    val platform: String? = null,
    val createdBy: UserForumProfile? = null,
    val createdAt: String?=null,
    val glowColor: Color?=null,
    @field:SerializedName("posts_count")
    val postCount: Int? = null,
    @field:SerializedName("last_post_created_at")
    val lastPostedAt: String? = null
)
