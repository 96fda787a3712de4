package app.elvavel

import lessons.EventStatus
import lessons.LessonSource
import app.media.RouteType
import viewmodels.AdjustmentKind

/**
 * Navigation parameters for a lesson launch.
 *
 * @property lessonId Identifier of the lesson
 * @property songId Song identifier, null when there is none
 * @property songTitle Title of the song
 */
data class LessonParams(
    val lessonId: String,
    val starRef: String? = null,
    val eventStatus: EventStatus,
    val origin: LessonSource,
    val songId: String?,
    val songTitle: String,
    val practiceModeReason: AdjustmentKind? = null,
    val routeType: RouteType? = null
)
