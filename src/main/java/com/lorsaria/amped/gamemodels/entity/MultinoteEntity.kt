/*
 * Turns a deserialized multinote record into a MultinoteData, converting each note through
 * NoteEntity.toDataModel and keeping their order.
 */
package com.lorsaria.amped.gamemodels.entity

import com.google.gson.annotations.SerializedName
import model.MultinoteData
import androidx.annotation.Keep
import com.lorsaria.amped.gamemodels.datamodel.Note
import notation.StrokeDirection

/***
 * `MultinoteEntity` is the JSON deserialization class
 */
@Keep
data class MultinoteEntity(
    @SerializedName("notes") val listOfNotes : List<NoteEntity>,
    @SerializedName("display_name") val displayName : String?,
    @SerializedName("notation") val notations : List<String>?
) {

    fun toDataModel() : MultinoteData {

        val listOfNotesDataModels = listOfNotes.mapTo(ArrayList<Note>()) { it.toDataModel() }

        // A null display name becomes an empty string, but null notations stay null rather than
        // empty; each present string is passed through StrokeDirection.from.
        return MultinoteData(
            notesList = listOfNotesDataModels,
            displayName = displayName ?: "",
            notations = notations?.map { StrokeDirection.from(it) }
        )
    }
}
