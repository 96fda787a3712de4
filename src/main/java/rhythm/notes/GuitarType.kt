/*
 * The guitar a lesson is played on, taken from the lesson's guitar type or its default preset.
 */
package rhythm.notes

enum class GuitarType {
    ELECTRIC,
    NYLON,
    ACOUSTIC
}
