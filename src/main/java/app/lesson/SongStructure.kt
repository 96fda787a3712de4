/*
 * Holds the name and subtitle text shown for one song row.
 */
package app.lesson

data class SongStructure(
    val name: String,
    val subtitle: String,
)
