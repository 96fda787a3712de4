/*
 * Lesson result reporting; the object is app.tracking.ResultTracker.
 */
package tracking

typealias ResultTracker = app.tracking.ResultTracker
