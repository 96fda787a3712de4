/*
 * The first kind of change a player makes to a lesson (loop range, scrolling, speed, or a note or
 * chord setting); LessonPlaybackViewModel keeps it in lastAdjustment.
 */
package viewmodels

enum class AdjustmentKind {
    LOOPING,
    SCROLLING,
    SPEED_CHANGE,
    NOTE,
    CHORD,
}
