/*
 * The kind of a chart chord: open, power, barre or multinote (chord_type 0, 1, 2 and 4).
 */
package chords

enum class ChordType {
    OPEN,
    POWER,
    BARRE,
    MULTINOTE,
    UNKNOWN
}
