/*
 * Data holder pairing untyped variations with a difficulty and symbol.
 */
package app.elvavel

data class Barre(
    val variations: ArrayList<BarreVariation>,
    val difficulty: Int,
    val symbol: String
)
