/*
 * One variation of a barre chord in the chord table: the fret shapes read from its string array.
 */
package app.elvavel

data class BarreVariation(
    val shapes: ArrayList<String>
)
