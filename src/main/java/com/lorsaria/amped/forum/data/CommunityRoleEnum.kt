/*
 * Lists community roles; TOP_CONTRIBUTOR's roleName differs from its annotation value, while
 * ADMIN's matches.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
enum class CommunityRoleEnum(val roleName: String) {
    @SerializedName("admin")
    ADMIN("admin"),
    @SerializedName("top_contributor")
    TOP_CONTRIBUTOR("Top Contributor");
}
