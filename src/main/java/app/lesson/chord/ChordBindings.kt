/*
 * Which screen the notation renderer draws into: SCREEN is the lesson tab preview, PLAYER the
 * lesson's game view.
 */
package app.lesson.chord

enum class ChordBindings {
    SCREEN,
    PLAYER,
}
