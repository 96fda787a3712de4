/*
 * Normalises chord names from lesson charts to the names the chord table uses: flat roots are
 * written as their sharp equivalents (Bb becomes A#) and "min" becomes "m".
 */
package rhythm.notes

object ChordNameMapper {

    private val flatToSharp = linkedMapOf(
        "Db" to "C#",
        "Eb" to "D#",
        "Gb" to "F#",
        "Ab" to "G#",
        "Bb" to "A#"
    )

    /**
     * Returns null for a null or blank name; for example "Bbmin" gives "A#m".
     */
    @JvmStatic
    fun mapName(name: String?): String? {
        val trimmed = name?.trim()
        if (trimmed.isNullOrEmpty()) {
            return null
        }
        var mapped = trimmed.replace("min", "m")
        for ((flat, sharp) in flatToSharp) {
            if (mapped.startsWith(flat)) {
                mapped = sharp + mapped.substring(flat.length)
                break
            }
        }
        return mapped
    }

    /**
     * The root of a chord name, such as "C#" for "C#m7" or "A#" for "Bb"; null when the name does
     * not start with a note letter.
     */
    @JvmStatic
    fun rootNoteOf(name: String): String? {
        val mapped = mapName(name) ?: return null
        val letter = mapped[0]
        if (letter !in 'A'..'G') {
            return null
        }
        return if (mapped.length > 1 && mapped[1] == '#') mapped.substring(0, 2) else letter.toString()
    }
}
