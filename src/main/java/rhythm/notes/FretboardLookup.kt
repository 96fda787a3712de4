/*
 * Names the note at a string and fret by adding the fret number to the open string's pitch class,
 * modulo 12.
 */
package rhythm.notes

import notes.PitchClass

/**
 * Lookup tables keyed by string index, used to name the note at a string/fret position.
 */
class FretboardLookup {

    companion object
    {
        @JvmField
        val stringOffsetMap = hashMapOf<Int,Int>(
            5 to 5,
            4 to 10,
            3 to 14,
            2 to 19,
            1 to 24,
            0 to 29,
        )

        // Pitch class (0-11) of each open string
        @JvmField
        val secondaryOffsetMap = hashMapOf<Int,Int>(
            5 to 4,
            4 to 11,
            3 to 7,
            2 to 2,
            1 to 9,
            0 to 4,
        )

        @JvmStatic
        fun getNoteName(instrumentStringId : Int, fretId : Int) : String {
            // Only string ids 0 to 5 are keyed, so any other id throws NullPointerException at !!;
            // for example string 1 at fret 5 gives (9 + 5) % 12 = 2.
            val pitchClass = secondaryOffsetMap[instrumentStringId]!!
            val noteName = PitchClass.PitchName.fromSemitone((pitchClass + fretId) % 12)
            return noteName.displayName
        }
    }

}
