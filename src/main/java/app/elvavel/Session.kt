/*
 * Serializable record of a timestamp and an optional completed lesson id.
 */
package app.elvavel

import Pa.b_2
import java.io.Serializable

data class Session(
    @field:b_2("timestamp")
    val timestamp: Long,
    @field:b_2("lesson_id_completed")
    val lessonId: String?
) : Serializable
