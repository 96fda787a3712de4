/*
 * Describes one lesson event. It carries scores, stars, XP, skill and progress maps, and context
 * such as origin, event status, lesson type and output device.
 */
package app.lesson.models

import app.elvavel.Session
import com.google.gson.annotations.SerializedName

/**
 * Only songsPlayed, origin, eventStatus and lessonType have no default, so every caller must pass
 * them. songsPlayed may still be given as null, and the rest fall back to null.
 */
data class LessonEventRequest(
    @SerializedName("intro_finished")
    val introFinished: Boolean? = null,

    @SerializedName("chords_percentage")
    val chordsPercentage: Int? = null,

    @SerializedName("notes_percentage")
    val notesPercentage: Int? = null,

    @SerializedName("stars")
    val numberOfStars: Map<String, Int>? = null,

    @SerializedName("xp")
    val xp: Int? = null,

    @SerializedName("total_percentage")
    val totalPercentage: Int? = null,

    @SerializedName("songs_played")
    val songsPlayed: Map<String, String>?,

    @SerializedName("skills")
    val skills: Map<String, Long>? = null,

    @SerializedName("progress")
    val progress: Map<String, String>? = null,

    @SerializedName("video_progress")
    val videoProgress: Float? = null,

    @SerializedName("origin")
    val origin: String,

    @SerializedName("event_status")
    val eventStatus: String,

    @SerializedName("lesson_type")
    val lessonType: String,
    @SerializedName("audio_output_device_type")
    val outputDeviceType: String? = null,

    @SerializedName("practice_mode_reason")
    val practiceModeReason: String? = null,

    @SerializedName("sessions")
    val session: Session? = null,

)
