/*
 * A power-chord entry of the chord table: its difficulty and its fingering patterns.
 */
package app.elvavel

data class PowerChord(
    val difficulty: Int,
    val fingerings: ArrayList<String>
)
