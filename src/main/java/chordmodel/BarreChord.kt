/*
 * A barre chord of the chord table; the same type as app.elvavel.Barre.
 */
package chordmodel

typealias BarreChord = app.elvavel.Barre
