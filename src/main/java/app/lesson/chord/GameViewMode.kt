/*
 * How the chord renderer shows a lesson; PREVIEW is the tab preview screen.
 */
package app.lesson.chord

enum class GameViewMode {
    PREVIEW,
}
