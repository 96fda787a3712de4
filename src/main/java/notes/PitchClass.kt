/*
 * The twelve pitch classes of the chromatic scale, named with sharps, starting at C.
 */
package notes

enum class PitchClass(val label: String) {
    C("C"),
    C_SHARP("C#"),
    D("D"),
    D_SHARP("D#"),
    E("E"),
    F("F"),
    F_SHARP("F#"),
    G("G"),
    G_SHARP("G#"),
    A("A"),
    A_SHARP("A#"),
    B("B");

    val displayName: String
        get() = label

    /**
     * The flat spelling of a sharp, e.g. "Db" for C#; null for a natural.
     */
    val flatName: String?
        get() = if (label.endsWith("#")) entries[(ordinal + 1) % 12].label + "b" else null

    /**
     * Looks a pitch class up by its semitone above C (0 to 11).
     */
    object PitchName {
        @JvmStatic
        fun fromSemitone(semitone: Int): PitchClass = entries[semitone]
    }

    companion object {
        @JvmStatic
        fun fromIndex(index: Int): PitchClass = entries[index]

        /**
         * The pitch class of a MIDI note number; MIDI 60 is C.
         */
        @JvmStatic
        fun from(midiNoteNumber: Int): PitchClass = entries[midiNoteNumber % 12]
    }
}
