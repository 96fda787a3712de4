/*
 * Holds a duration, a bend and an effects flag, with equality, hashing and text form written out
 * by hand. Only the duration comes from the caller: bend is always a new BendData() and hasFx is
 * always false.
 */
package app.playground

import notemodels.BendData

class PlaybackInfo(durationMs: Float) {

    val durationMs: Float

    val bend: BendData

    val hasFx: Boolean

    init {
        bend = BendData()
        this.durationMs = durationMs
        hasFx = false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlaybackInfo) {
            return false
        }
        // Float compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f. This
        // matches the bit-based Float hash used below, so equal objects always hash alike.
        if (this.durationMs compareTo other.durationMs != 0) {
            return false
        }
        if (this.bend != other.bend) {
            return false
        }
        if (this.hasFx != other.hasFx) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = java.lang.Float.hashCode(durationMs)
        result = 31 * result + bend.hashCode()
        result = 31 * result + java.lang.Boolean.hashCode(hasFx)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("PlaybackInfo(durationMs=")
        sb.append(durationMs)
        sb.append(", bend=")
        sb.append(bend)
        sb.append(", hasFx=")
        sb.append(hasFx)
        sb.append(')')
        return sb.toString()
    }
}
