/*
 * The chord model reads the chord kind under this name; it is the same type as chords.ChordType.
 */
package notemodels

typealias ChordType = chords.ChordType
