/*
 * Turns a deserialized multinote record into a MultinoteData, converting each note through
 * NoteEntity.toDataModel and keeping their order.
 */
package com.lorsaria.amped.gamemodels.entity

import Pa.b_2
import model.MultinoteData
import androidx.annotation.Keep
import com.lorsaria.amped.gamemodels.datamodel.Note
import kotlin.jvm.internal.K_2

/***
 * `MultinoteEntity` is the JSON deserialization class
 */
@Keep
data class MultinoteEntity(
    @b_2("notes") val listOfNotes : List<NoteEntity>,
    @b_2("display_name") val displayName : String?,
    @b_2("notation") val notations : List<String>?
) {

    fun toDataModel() : MultinoteData {

        val listOfNotesDataModels = listOfNotes.mapTo(ArrayList<Note>()) { it.toDataModel() }

        // A null display name becomes an empty string, but null notations stay null rather than
        // empty; each present string is passed through K_2.l.
        return MultinoteData(
            notesList = listOfNotesDataModels,
            displayName = displayName ?: "",
            notations = notations?.map { K_2.l(it) }
        )
    }
}
