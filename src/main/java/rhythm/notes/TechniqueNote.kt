/*
 * Adds a lane index, optional start and end values, and a technique that stays UNKNOWN until
 * assigned.
 */
package rhythm.notes

import cc.NoteStyle
import qe.n_2
import qe.w_2

/**
 * Abstract superclass for notes which carry a technique and start/end values.
 */
abstract class TechniqueNote : ChartNote()
{
    abstract val laneIndex : Int
    var startValue : Float? = null
    var endValue : Float? = null
    var technique : NoteStyle = NoteStyle.UNKNOWN

    fun getValue() = w_2.g0(n_2.v(arrayOf(startValue, endValue)))
}
