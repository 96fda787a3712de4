/*
 * The user's app data (progress, scores, grades and counters) as returned by the app data call.
 */
package app.lesson.models

typealias AppDataResponse = UserAppDataResponse
