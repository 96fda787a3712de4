/*
 * Identifies a lesson by its id and path.
 */
package com.lorsaria.amped.llm_feedback

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LessonIdentifier(
    @SerializedName("id") val id: String,
    @SerializedName("path") val path: String,
) {
    /**
     * The returned read-only map keeps insertion order, with id first.
     */
    fun toDict(): Map<String, String> {
        return mapOf(
            "id" to id,
            "path" to path,
        )
    }

    companion object
}
