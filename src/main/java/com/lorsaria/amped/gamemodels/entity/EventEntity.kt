/*
 * Holds a timed note event read from JSON, with every field optional. Missing numbers default to
 * zero, and the resulting Event takes its title from the first InfoBox with the same note number
 * and velocity.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import com.lorsaria.amped.gamemodels.datamodel.Event
import com.lorsaria.amped.plist_models.models.InfoBox
import com.google.gson.annotations.SerializedName

@Keep
data class EventEntity(
    @SerializedName("end_ts")
    val endTs: Float?,
    @SerializedName("start_ts")
    val startTs: Float?,
    @SerializedName("midiNote")
    val midiNote: Int?,
    @SerializedName("velocity")
    val velocity: Int?
) {
    /**
     * Maps the current [EventEntity] to a [Event] instance.
     *
     * @param infoBoxes The list of InfoBoxes to extract the title from.
     * @return The mapped [Event] instance.
     */
    fun toDataModel(infoBoxes: List<InfoBox>): Event {
        // Use the safe call operator (?.) and Elvis operator (?:) to handle nullability
        val endTsValue = endTs ?: 0f
        val startTsValue = startTs ?: 0f
        // The zero defaults apply only to the returned Event; the InfoBox search below compares
        // the raw nullable values, so a missing midiNote or velocity never matches an InfoBox
        // holding 0.
        val midiNoteValue = midiNote ?: 0
        val velocityValue = velocity ?: 0

        // Search for the InfoBox that matches the current event's midiNote and velocity
        val matchingInfoBox =
            infoBoxes.firstOrNull { infoBox -> infoBox.noteNum == midiNote && infoBox.velocity == velocity }

        // Extract the title from the matching InfoBox, if it exists
        val info = matchingInfoBox?.let { infoBox ->
            Event(
                endTs = endTsValue,
                startTs = startTsValue,
                midiNote = midiNoteValue,
                velocity = velocityValue,
                name = infoBox.text ?: "untitled"
            )
        } ?: Event(
            endTs = endTsValue,
            startTs = startTsValue,
            midiNote = midiNoteValue,
            velocity = velocityValue,
            name = "untitled"
        )

        // When several InfoBoxes share the note and velocity, the first one in the list supplies
        // the title, and a null text or no match both give "untitled".
        return info
    }


}
