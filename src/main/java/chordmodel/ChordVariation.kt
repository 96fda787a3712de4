/*
 * A barre chord variation of the chord table; the same type as app.elvavel.BarreVariation.
 */
package chordmodel

typealias ChordVariation = app.elvavel.BarreVariation
