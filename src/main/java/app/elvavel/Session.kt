/*
 * Serializable record of a timestamp and an optional completed lesson id.
 */
package app.elvavel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Session(
    @field:SerializedName("timestamp")
    val timestamp: Long,
    @field:SerializedName("lesson_id_completed")
    val lessonId: String?
) : Serializable
