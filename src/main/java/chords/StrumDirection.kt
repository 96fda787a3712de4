/*
 * The strum direction of a chart chord; code is the short form used in chord keys.
 */
package chords

enum class StrumDirection(val code: String) {
    UP("u"),
    DOWN("d"),
    UNKNOWN("")
}
