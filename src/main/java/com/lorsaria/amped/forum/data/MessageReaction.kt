/*
 * Records one profile's reaction by its raw name and resolves it to a ReactionType each time type
 * is read.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageReaction(
    val name: String,
    @SerializedName("profile_id")
    val profileId: String,
) {
    // Matches either the enum constant name or its nameValue
    val type: ReactionType
        get() {
            val nameVal = this.name
            // An unrecognised name throws here, but the stored name stays readable, so only
            // callers of type fail.
            return ReactionType.entries.firstOrNull { it.name == nameVal || it.nameValue == nameVal }
                ?: throw IllegalArgumentException("Unknown ReactionType for name: $nameVal")
        }
}
