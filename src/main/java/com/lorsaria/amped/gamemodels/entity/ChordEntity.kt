/*
 * Turns a chord read from JSON into a Chord model. The integer chord type and the strumming string
 * become enums, and the name goes through ChordNameMapper, with the owning track's name taking
 * priority. LevelData can replace the level for each chord type, and a display name is built from
 * the mapped name when the JSON gives none.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import chords.ChordType
import chords.StrumDirection
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.navigation.data.LevelData
import com.google.gson.annotations.SerializedName
import rhythm.notes.ChordNameMapper

@Keep
data class ChordEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("end_ts")
    val endTs: Float,
    @SerializedName("start_ts")
    val startTs: Float,
    @SerializedName("strumming")
    val strummingAsString: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("velocity")
    val velocity: Int,
    @SerializedName("chord_type")
    val chordTypeAsInt: Int?, // CORRECT VALUES: OPEN = 0, POWER = 1, BARRE = 2, or MULTINOTE = 4
    @SerializedName("type")
    val chordTypeAsString: String?,
    @SerializedName("difficulty")
    val difficulty: Int,
    @SerializedName("variation")
    val variationAsInt: Int,
) {
    fun toDataModel(
        levelData: LevelData?,
        chordTrackData: ChordTrackEntity?,
    ): Chord {
        // Only codes 0, 1, 2 and 4 are mapped; 3, any other number and a missing value all become
        // UNKNOWN, and chordTypeAsString is never consulted here.
        val type = when (chordTypeAsInt) {
            0 -> ChordType.OPEN
            1 -> ChordType.POWER
            2 -> ChordType.BARRE
            4 -> ChordType.MULTINOTE
            else -> ChordType.UNKNOWN
        }

        // Lowercasing lets "Up" or "DOWN" match, while an empty or unrecognised string gives
        // UNKNOWN.
        val strumDirection = when (strummingAsString.lowercase()) {
            "up" -> StrumDirection.UP
            "down" -> StrumDirection.DOWN
            else -> StrumDirection.UNKNOWN
        }

        // Any track name wins: the chord's own name is used only when no track is passed or
        // mapping the track's name yields null.
        val name = chordTrackData?.let { ChordNameMapper.mapName(it.name) }
            ?: (ChordNameMapper.mapName(this.name))

        // Level from the level data for this chord type, else the chord's own level
        val chordType = when (type) {
            // MULTINOTE and UNKNOWN always keep the chord's own level, as does any type whose
            // LevelData entry is null or whose LevelData is absent.
            ChordType.OPEN -> levelData?.openChordLevel
            ChordType.POWER -> levelData?.powerChordLevel
            ChordType.BARRE -> levelData?.barreChordLevel
            else -> null
        } ?: this.level


        // Only power chords change the name: every "m" is removed and "5" appended, so "Am"
        // becomes "A5" and "E" becomes "E5"; the other branches return it unchanged.
        val muteChordDisplayName: (
            ChordType.(String?) -> String
        )? = when (type) {
            ChordType.BARRE -> {
                { name ->
                    name ?: ""
                }
            }

            ChordType.OPEN -> {
                { name ->
                    name ?: ""
                }
            }

            ChordType.POWER -> {
                { name ->
                    name?.replace("m", "")?.plus("5") ?: ""
                }
            }

            else -> {
                { name ->
                    name ?: ""
                }
            }
        }

        // The JSON display name wins even when it is empty; otherwise the lambda's result is used,
        // or "" when the mapped name is null.
        val displayText = this.displayName
            ?: (name?.let { muteChordDisplayName?.invoke(type, it) } ?: "")

        // A null mapped name is stored as "Unknown".
        return Chord(
            name = name ?: "Unknown",
            displayName = displayText,
            endTs = endTs,
            startTs = startTs,
            strumDirection = strumDirection,
            position = chordType,
            octave = velocity,
            type = type,
            variant = difficulty,
            inversion = variationAsInt
        )
    }

}
