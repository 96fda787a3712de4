/*
 * Describes one lesson event. It carries scores, stars, XP, skill and progress maps, and context
 * such as origin, event status, lesson type and output device.
 */
package app.lesson.models

import app.elvavel.Session
import Pa.b_2

/**
 * Only songsPlayed, origin, eventStatus and lessonType have no default, so every caller must pass
 * them. songsPlayed may still be given as null, and the rest fall back to null.
 */
data class LessonEventRequest(
    @b_2("intro_finished")
    val introFinished: Boolean? = null,

    @b_2("chords_percentage")
    val chordsPercentage: Int? = null,

    @b_2("notes_percentage")
    val notesPercentage: Int? = null,

    @b_2("stars")
    val numberOfStars: Map<String, Int>? = null,

    @b_2("xp")
    val xp: Int? = null,

    @b_2("total_percentage")
    val totalPercentage: Int? = null,

    @b_2("songs_played")
    val songsPlayed: Map<String, String>?,

    @b_2("skills")
    val skills: Map<String, Long>? = null,

    @b_2("progress")
    val progress: Map<String, String>? = null,

    @b_2("video_progress")
    val videoProgress: Float? = null,

    @b_2("origin")
    val origin: String,

    @b_2("event_status")
    val eventStatus: String,

    @b_2("lesson_type")
    val lessonType: String,
    @b_2("audio_output_device_type")
    val outputDeviceType: String? = null,

    @b_2("practice_mode_reason")
    val practiceModeReason: String? = null,

    @b_2("sessions")
    val session: Session? = null,

)
