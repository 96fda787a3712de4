/*
 * A single bend read from a lesson: the times (seconds after the note start) at which the string
 * starts and stops going up and down, and the bend amount in whole tones. It is kept as a pitch
 * bend of four points (start, top reached, release, back to zero); the default is a bend without
 * points.
 */
package notemodels

import com.lorsaria.amped.gamemodels.datamodel.BendPoint
import com.lorsaria.amped.gamemodels.datamodel.PitchBend

class BendData(
    val relativeUpStartTs: Float = 0f,
    val relativeUpEndTs: Float = 0f,
    val relativeDownStartTs: Float = 0f,
    val relativeDownEndTs: Float = 0f,
    val wholeToneValue: Float = 0f
) : PitchBend(
    if (wholeToneValue == 0f) ArrayList() else arrayListOf(
        BendPoint(relativeUpStartTs * 1000f, 0f),
        BendPoint(relativeUpEndTs * 1000f, wholeToneValue * 2f),
        BendPoint(relativeDownStartTs * 1000f, wholeToneValue * 2f),
        BendPoint(relativeDownEndTs * 1000f, 0f)
    )
)
