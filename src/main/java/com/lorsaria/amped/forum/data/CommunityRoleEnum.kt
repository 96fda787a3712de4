/*
 * Lists community roles; TOP_CONTRIBUTOR's roleName differs from its annotation value, while
 * ADMIN's matches.
 */
package com.lorsaria.amped.forum.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
enum class CommunityRoleEnum(val roleName: String) {
    @b_2("admin")
    ADMIN("admin"),
    @b_2("top_contributor")
    TOP_CONTRIBUTOR("Top Contributor");
}
