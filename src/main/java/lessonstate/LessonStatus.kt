/*
 * How a lesson session ended, as sent with the lesson result.
 */
package lessonstate

enum class LessonStatus {
    COMPLETED,
    EXITED,
}
