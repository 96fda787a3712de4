/*
 * The learn path names its microphone rationale step PermissionCallbacks: SongLessonLambda's
 * LearnFragment branch (kind 7), which shows the mic permission dialog whose button launches the
 * system request.
 */
package permissions

typealias PermissionCallbacks = app.home.ui.SongLessonLambda
