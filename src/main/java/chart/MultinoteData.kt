/*
 * Several notes shown and scored together as one chord-like chart item, with a display name and
 * the notation marks of the group. It starts with its earliest note and ends with its latest one;
 * its notes and fingers are those of the group instead of a chord table shape.
 */
package chart

import chords.ChordType
import chords.StrumDirection
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.Finger
import com.lorsaria.amped.gamemodels.datamodel.Note
import notation.StrokeDirection

class MultinoteData(
    val notesList: ArrayList<Note>,
    displayName: String,
    val notations: List<StrokeDirection>?
) : Chord(
    displayName,
    displayName,
    notesList.maxOfOrNull { it.endTs } ?: 0f,
    notesList.minOfOrNull { it.startTs } ?: 0f,
    StrumDirection.UNKNOWN,
    0,
    0,
    ChordType.MULTINOTE,
    0,
    0
) {
    override fun getNotes(): List<Note> = notesList

    override fun getFingers(): List<Finger> = notesList.map { it.finger }

    // Boxed multinotes take the box background, as boxed notes do.
    val flagged: Boolean
        get() = notations != null && notations.contains(StrokeDirection.BOX)
}
