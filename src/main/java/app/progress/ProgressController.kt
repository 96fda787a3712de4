/*
 * The user's lesson progress (stars, scores, achievements); the class is progress.ProgressController.
 */
package app.progress

typealias ProgressController = progress.ProgressController
