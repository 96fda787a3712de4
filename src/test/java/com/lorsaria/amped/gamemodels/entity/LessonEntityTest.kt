/*
 * Parses note and chord JSON with a plain Gson into entities and checks how toDataModel maps them,
 * along with StrokeDirection.from's name matching.
 */
package com.lorsaria.amped.gamemodels.entity

import com.google.gson.Gson
import notation.StrokeDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LessonEntityTest {

    private val gson = Gson()

    @Test
    fun noteNotationsBecomeTechniqueFlags() {
        val entity = gson.fromJson(
            """{"start_ts":1.0,"end_ts":1.5,"out_midi_note":45,
               "finger":{"string":4,"fret":5,"finger_index":2},
               "notation":["hammer-on","note-invisible","thumb note","made-up"]}""",
            NoteEntity::class.java
        )
        val note = entity.toDataModel()
        // The length is end_ts minus start_ts: 1.5 − 1.0 = 0.5, compared with a float tolerance.
        assertEquals(0.5f, note.length, 0.0001f)
        assertTrue(note.hammerOn)
        assertTrue(note.invisible)
        assertFalse(note.pullOff)
        // Each notation keeps its input order; the unrecognised "made-up" becomes UNKNOWN in its
        // place.
        assertEquals(
            listOf(StrokeDirection.HAMMER_ON, StrokeDirection.INVISIBLE, StrokeDirection.THUMB_NOTE, StrokeDirection.UNKNOWN),
            note.notations
        )
        // The lane comes from the finger's string, 4.
        assertEquals(4, note.laneIndex)
        assertTrue(note.pitchBend.points.isEmpty())
    }

    @Test
    fun strokeNamesAreMatchedExactly() {
        assertEquals(StrokeDirection.PULL_OFF, StrokeDirection.from("pull-off"))
        // The match is case-sensitive, so "Pull-Off" and null both give UNKNOWN.
        assertEquals(StrokeDirection.UNKNOWN, StrokeDirection.from("Pull-Off"))
        assertEquals(StrokeDirection.UNKNOWN, StrokeDirection.from(null))
    }

    @Test
    fun chordTypeStrummingAndPowerNameAreMapped() {
        val entity = gson.fromJson(
            """{"name":"Am","start_ts":2.0,"end_ts":3.0,"strumming":"Down","level":1,"velocity":90,
               "chord_type":1,"difficulty":2,"variation":0}""",
            ChordEntity::class.java
        )
        val chord = entity.toDataModel(null, null)
        assertEquals("Am", chord.name)
        // chord_type 1 leaves the name as "Am" but gives the display name "A5".
        assertEquals("A5", chord.getDisplayName())
        val other = gson.fromJson(
            """{"name":"Bbmin","start_ts":0,"end_ts":1,"strumming":"sideways","level":0,"velocity":0,
               "chord_type":3,"difficulty":0,"variation":0}""",
            ChordEntity::class.java
        ).toDataModel(null, null)
        // "Bbmin" comes out as "A#m"; the unknown "sideways" strumming does not stop the mapping.
        assertEquals("A#m", other.name)
    }
}
