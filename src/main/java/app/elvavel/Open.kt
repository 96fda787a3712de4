/*
 * Data holder pairing a list of untyped variations with a symbol.
 */
package app.elvavel

data class Open(
    val variations: ArrayList<OpenVariation>,
    val symbol: String
)
