/*
 * Adds a lane index, optional start and end values, and a technique that stays UNKNOWN until
 * assigned.
 */
package rhythm.notes

import cc.NoteStyle

/**
 * Abstract superclass for notes which carry a technique and start/end values.
 */
abstract class TechniqueNote : ChartNote()
{
    abstract val laneIndex : Int
    var startValue : Float? = null
    var endValue : Float? = null
    var technique : NoteStyle = NoteStyle.UNKNOWN
    var correctOrder : Int = 0

    val value: Float? get() = listOf(startValue, endValue).filterNotNull().firstOrNull()

    /** The string row the note is drawn on. */
    fun stringIndex(): Int = laneIndex
}
