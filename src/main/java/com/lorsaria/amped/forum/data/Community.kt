/*
 * Describes a forum community; only id is required, and every other field defaults to null when
 * absent.
 */
package com.lorsaria.amped.forum.data

import Pa.b_2
import Y0.L_2
import androidx.annotation.Keep

/**
 * imageUrl is the only var, so it alone can be reassigned after construction.
 */
@Keep
data class Community(
    val id: String,
    val title: String?=null,
    val description: String?=null,
    @field:b_2("image") var imageUrl: String? = null,
    val platform: String? = null,
    val createdBy: UserForumProfile? = null,
    val createdAt: String?=null,
    val glowColor: L_2?=null,
    @field:b_2("posts_count")
    val postCount: Int? = null,
    @field:b_2("last_post_created_at")
    val lastPostedAt: String? = null
)
