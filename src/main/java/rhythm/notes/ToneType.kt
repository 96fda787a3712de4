/*
 * The amp preset a lesson starts with, taken from the lesson's default preset name.
 */
package rhythm.notes

enum class ToneType {
    CLEAN,
    CRUNCH,
    HEAVY,
    LEAD,
    NYLON,
    ACOUSTIC
}
