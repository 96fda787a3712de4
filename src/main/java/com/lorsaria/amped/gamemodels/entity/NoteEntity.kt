/*
 * Converts one deserialized note into a Note. Missing timestamps and MIDI note become zero, a
 * missing finger gets a fixed fallback, and the bend is picked from two optional sources.
 */
package com.lorsaria.amped.gamemodels.entity

import com.google.gson.annotations.SerializedName
import model.BendData
import androidx.annotation.Keep
import com.lorsaria.amped.gamemodels.datamodel.BendPoint
import com.lorsaria.amped.gamemodels.datamodel.Finger
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.gamemodels.datamodel.PitchBend
import notation.StrokeDirection

/**
 * Unlike the other properties, notation has no b_2 key annotation.
 */
@Keep
data class NoteEntity(
    @SerializedName("end_ts") val endTs : Float?,
    @SerializedName("start_ts") val startTs : Float?,
    @SerializedName("out_midi_note") val outMidiNote : Int?,
    @SerializedName("finger") val finger : FingerEntity?,
    @SerializedName("bend") val basicPitchBend: PitchBendEntity?,
    @SerializedName("pitchbend") val bendpoints : List<BendPointEntity>?,
    val notation : List<String>?
) {
    fun toDataModel() : Note {

        // When both bend and pitchbend are present, only the basic bend is used. An empty
        // pitchbend list still gives a PitchBend with no points, and a default BendData is used
        // only when both are null.
        return Note(
            endTs = endTs ?: 0.0f,
            startTs = startTs ?: 0.0f,
            fret = outMidiNote ?: 0,
            finger = finger?.toDataModel() ?: Finger(fret = 0, string = 7),
            // Prefer the basic bend, then the bend point list, else an empty bend
            pitchBend = (basicPitchBend?.toDataModel() ?: (bendpoints?.mapTo(ArrayList<BendPoint>()) { bendPoint ->
                bendPoint.toDataModel()
            }?.let { PitchBend(
                points = it
            ) }) ?: BendData() ),
            notations = notation?.mapTo(ArrayList()) { StrokeDirection.from(it) }
        )
    }
}
