/*
 * Converts a lesson description into LessonGameData: toDataModel resolves version, tone and guitar
 * type, then builds notes, chords and events through the private getters. For version 1.0 data,
 * updateNotesWithBendData attaches pitch bends to notes, reading them in groups of four from
 * bendCommandList, and it may append a point to that list. Chords pair with chord track entries by
 * start time, and the source path becomes the result's tag.
 */
package com.lorsaria.amped.gamemodels.entity

import timber.log.Timber.Forest as Logger

import com.google.gson.annotations.SerializedName

import rhythm.notes.GuitarType
import rhythm.notes.ToneType

import notemodels.BendData
import chart.MultinoteData

import androidx.annotation.Keep

import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.Event
import com.lorsaria.amped.gamemodels.datamodel.Interval
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.gamemodels.datamodel.MetaText
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.navigation.data.LevelData
import com.lorsaria.amped.plist_models.models.InfoBox

@Keep
data class LessonGameEntity(
    @SerializedName("notes")
    val noteData: List<NoteEntity>?,
    @SerializedName("chords")
    val chordData: List<ChordEntity>?,
    @SerializedName("events")
    val eventData: List<EventEntity>?,
    @SerializedName("songId")
    val songId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("version")
    val version: String?,
    @SerializedName("multinotes")
    val multinoteData: List<MultinoteEntity>?,
    @SerializedName("default_preset")
    val defaultPreset: String?,
    @SerializedName("guitar_type")
    val guitarType: String?,
    @SerializedName("tuning")
    val tuning: String?,
    @SerializedName("chordTrack")
    val chordTrackData: List<ChordTrackEntity>?,
    @SerializedName("soloPresetName")
    val soloPresetName: String?,
    @SerializedName("bends")
    val bendCommandList: MutableList<BendCommandEntity>?,
    val intervals: List<Interval>?,
    @SerializedName("text_events")
    val metaText: List<MetaText>?
) {

    companion object {
        /**
         * Serves both as the version assumed when the data has none and as the only version whose
         * notes get bend data, so unversioned lessons get bends too.
         */
        private const val GAME_DATA_VERSION_ONE_POINT_ZERO = "1.0"
    }

    /**
     * Pairs each chord with the first chord track entry starting within 0.05 of it. A chord at
     * 2.00 pairs with an entry at 2.04 but not one at 2.06. With no match or no track data, the
     * pairing is null.
     */
    private fun getChords(
        levelData: LevelData?
    ): MutableList<Chord> {
        val chords = mutableListOf<Chord>()
        this.chordData?.forEach {
            // Try and find the corresponding chord track pair
            val startingChordTrackEntry = this.chordTrackData?.find { chordTrackEntity ->
                kotlin.math.abs(
                    chordTrackEntity.startTs - it.startTs
                ) <= 0.05
            }
            chords.add(
                it.toDataModel(
                    levelData, chordTrackData = startingChordTrackEntry
                )
            )
        }
        return chords
    }

    private fun getEvents(
        infoBoxes: List<InfoBox>
    ): MutableList<Event> {
        val events = mutableListOf<Event>()
        this.eventData?.forEach {
            events.add(it.toDataModel(infoBoxes))
        }
        return events
    }

    private fun getMultinotes(): List<MultinoteData> {
        val multinotes = mutableListOf<MultinoteData>()
        this.multinoteData?.forEach {
            multinotes.add(
                it.toDataModel()
            )
        }
        return multinotes
    }

    private fun getNotes(version: String?): MutableList<Note> {
        val notes = mutableListOf<Note>()
        this.noteData?.forEach {
            notes.add(it.toDataModel())
        }

        // Bends run after every note exists, because they write pitchBend onto the Note objects in
        // this list.
        if (version == GAME_DATA_VERSION_ONE_POINT_ZERO) {
            updateNotesWithBendData(notes)
        }

        return notes
    }

    private fun updateNotesWithBendData(notes: List<Note>) {
        // Every fourth entry (0, 4, 8...) starts a group of four points: a zero start, two raised
        // points and a zero end.
        this.bendCommandList?.let { bendCommandList ->
            val bendsConservative = bendCommandList.filterIndexed { index, _ ->
                index % 4 == 0
            }

            notes.forEach { note ->
                val associatedBend = bendsConservative.find {
                    // A group belongs to a note when it starts at most 0.02 before the note and
                    // before the note ends. For a note from 1.00 to 1.50, a group at 0.99 matches
                    // because 0.98 ≤ 0.99 < 1.50.
                    note.startTs - 0.02f <= it.startTs && it.startTs < note.endTs
                }

                associatedBend?.let { bend ->
                    try {
                        // indexOf finds the first entry equal to the group start, which is where
                        // its points begin in the full list.
                        val startIndex = bendCommandList.indexOf(bend)

                        // Only the last group may be short. With exactly three points left, a zero
                        // end point is added at the note's end. With fewer than three, subList
                        // throws and the catch handles it.
                        val bendDataList = if (bend == bendsConservative.last() && startIndex + 4 > bendCommandList.size) {
                            // Get the bend subarray
                            Logger.i("LessonParser: Bend data malformed! Note start ${note.startTs}. Adding extra point.")
                            // The added point stays in the list, so a later note matching this
                            // group finds four points and takes the else branch.
                            bendCommandList.subList(startIndex, startIndex + 3)
                                .also {
                                    // Extra point at the end, inserted into bendCommandList through the sublist view
                                    it.add(BendCommandEntity(note.endTs, 0f))
                                }
                        } else {
                            bendCommandList.subList(startIndex, startIndex + 4)
                        }

                        // Validate bend values
                        if (bendDataList[0].value * 2 == 0f && bendDataList[1].value * 2 > 0 && bendDataList[2].value * 2 > 0f && bendDataList[3].value * 2 == 0f) {
                            // Offsets are measured from the note start, and the first offset is
                            // clamped to zero. A group at 0.99 on a note at 1.00 gives 0, not
                            // -0.01. The second point's value sets the bend amount.
                            note.pitchBend = BendData(
                                if (bendDataList[0].startTs < note.startTs) {
                                    note.startTs
                                } else {
                                    bendDataList[0].startTs
                                } - note.startTs,
                                bendDataList[1].startTs - note.startTs,
                                bendDataList[2].startTs - note.startTs,
                                bendDataList[3].startTs - note.startTs,
                                bendDataList[1].value,
                            )
                        } else {
                            throw IllegalStateException("Bend value offset")
                        }
                    } catch (e: Exception) {
                        // A failed validation or an out-of-range index gives the note a default
                        // BendData, and parsing carries on.
                        Logger.e("LessonParser: Bend data malformed! Note start ${note.startTs}. Exception: $e.")
                        note.pitchBend = BendData()
                    }
                }
            }
        }
    }

    fun toDataModel(
        levelData: LevelData?,
        genre: String,
        gameDataJsonString: String,
        infoBoxes: List<InfoBox>,
        path: String
    ): LessonGameData {
        val gameVersion = version ?: GAME_DATA_VERSION_ONE_POINT_ZERO
        // defaultPreset takes precedence over soloPresetName. Matching ignores case, blues counts
        // as crunch, and an unknown or absent name falls back to heavy.
        val defaultPresetNameLower = (defaultPreset ?: soloPresetName)?.lowercase()
        val toneType: ToneType = when (defaultPresetNameLower) {
            /* ktlint-disable */
            "clean" -> ToneType.CLEAN
            "blues" -> ToneType.CRUNCH
            "crunch" -> ToneType.CRUNCH
            "heavy", "distortion" -> ToneType.HEAVY
            "lead" -> ToneType.LEAD
            "nylon" -> ToneType.NYLON
            "acoustic" -> ToneType.ACOUSTIC
            /* ktlint-enable */
            else -> {
                Logger.e("Unrecognized preset name ${defaultPreset ?: soloPresetName}! Defaulting to heavy")
                ToneType.HEAVY
            }
        }
        val guitarTypeLower = this.guitarType?.lowercase()
        // A missing guitar type stays null so the tone can decide it below, but an unrecognized
        // type becomes electric at once. No type with a nylon preset gives NYLON, while type
        // "bass" gives ELECTRIC even with a nylon preset.
        val guitarType: GuitarType? = when (guitarTypeLower) {
            /* ktlint-disable */
            null -> null
            "electric" -> GuitarType.ELECTRIC
            "nylon" -> GuitarType.NYLON
            "acoustic" -> GuitarType.ACOUSTIC
            /* ktlint-enable */
            else -> {
                Logger.e("Unrecognized guitar type ${this.guitarType}! Defaulting to electric")
                GuitarType.ELECTRIC
            }
        }

        val guitarType2 = guitarType ?: when (toneType) {
            ToneType.NYLON -> GuitarType.NYLON
            else -> GuitarType.ELECTRIC
        }

        val notes = getNotes(gameVersion)
        val chords = getChords(levelData)
        val events = getEvents(infoBoxes)
        // Multinotes go into the chord list after all chords.
        chords.addAll(getMultinotes())

        // Tuning falls back to STANDARD when absent.
        return LessonGameData(
            gameVersion,
            name,
            songId,
            notes,
            chords,
            events,
            toneType,
            guitarType2,
            genre,
            gameDataJsonString,
            intervals?.toMutableList(),
            metaText?.toMutableList(),
            tuning ?: "STANDARD"
        ).also {
            it.tag = path
        }
    }
}
