/*
 * Describes a selectable tuning loaded through Gson, with localized title and description maps, a
 * list of MIDI note numbers, and a flag that chooses flat spellings. Pitch classes and note names
 * are derived on every access rather than stored, and notesAsString joins the names with spaces.
 */
package com.lorsaria.amped.audioengine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import notes.PitchClass

@Keep
data class TuningOption(
    var title: Map<String, String>,
    var id: String,
    var description: Map<String, String>,
    @SerializedName("midi_note_numbers")
    val midiNoteNumbers: List<Int>,
    @SerializedName("flat_spelling")
    val flatSpelling: Boolean,
) {
    companion object {
        const val StandardId = "STANDARD"
        const val ThinnestStringIndex = 5
        const val ChromaticId = "CHROMATIC"
    }

    fun getNoteName(index: Int): String {
        return noteNames[index]
    }

    /**
     * Returns an empty string when the map has no "en" entry.
     */
    val englishDescription: String
        get() = description["en"].orEmpty()

    val englishTitle: String
        get() = title["en"].orEmpty()

    /**
     * Recomputed on every read. A chromatic tuning yields seven empty names and ignores
     * midiNoteNumbers. Otherwise, flatSpelling picks each pitch class's flatName and falls back to
     * name when it is null.
     */
    val noteNames: List<String>
        get() =
            if (isChromatic()) listOf("", "", "", "", "", "", "")
            else pitchClasses.map { pc ->
                if (flatSpelling) pc.flatName ?: pc.label else pc.label
            }

    val pitchClasses: List<PitchClass>
        get() = midiNoteNumbers.toList().map { midiNoteNumber -> PitchClass.from(midiNoteNumber) }

    fun isChromatic() :Boolean {
        return id == ChromaticId
    }

    fun notesAsString(): String {
        return noteNames.toList().joinToString(" ")
    }
}
