/*
 * Identifies a lesson by its id and path.
 */
package com.lorsaria.amped.llm_feedback

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class LessonIdentifier(
    @b_2("id") val id: String,
    @b_2("path") val path: String,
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
