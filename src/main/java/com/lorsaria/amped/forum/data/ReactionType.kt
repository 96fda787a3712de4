/*
 * Two reactions, each paired with a fixed string held in nameValue.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
enum class ReactionType(val nameValue: String) {
    LIKE(":thumbsup:"),
    DISLIKE(":thumbsdown:")
}
