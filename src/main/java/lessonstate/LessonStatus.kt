/*
 * How a lesson session ended, as sent with the lesson result, is the lesson event status.
 */
package lessonstate

typealias LessonStatus = lessons.EventStatus
