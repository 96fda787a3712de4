/*
 * One variation of an open chord in the chord table, with its own difficulty and fingerings.
 */
package app.elvavel

data class OpenVariation(
    val difficulty: Int,
    val fingerings: ArrayList<String>
)
