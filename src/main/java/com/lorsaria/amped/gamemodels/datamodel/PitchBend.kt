/*
 * Describes a pitch bend as an ordered list of bend points and derives summary values from it,
 * each computed lazily and only once. These cover whether the bend starts at time zero, its peak,
 * whether it ends bent, the last positive value and a vibrato width. The parcel form is the point
 * count followed by each point in order, which PitchBendCreator reads back into a new PitchBend.
 */
package com.lorsaria.amped.gamemodels.datamodel

import logging.Logger
import android.os.Parcel
import android.os.Parcelable

open class PitchBend(val points: @JvmSuppressWildcards ArrayList<BendPoint>) : Parcelable {

    val startsAtZero: Boolean by lazy {
        // Looks only at the first point with a positive semitone value; gives false when no point
        // has one, because a null time does not equal 0f.
        points.firstOrNull { it.semitoneValue > 0 }?.timeMs == 0f
    }
    val quarterBend: Boolean by lazy {
        // Exact float comparison against the peak half-semitone value.
        maxBend == 0.25f
    }

    private val trailingBend: Boolean by lazy {
        if (points.size >= 2) {
            val lastPoint = points[points.lastIndex]
            val prevPoint = points[points.lastIndex - 1]
            // Needs at least two points. It is true when the last point is bent, or when the last
            // point comes under 10 ms after a bent one; for example (100 ms, 1) then (105 ms, 0)
            // gives true.
            lastPoint.semitoneValue > 0 || lastPoint.timeMs - prevPoint.timeMs < 10f && prevPoint.semitoneValue > 0
        } else {
            false
        }
    }

    @get:JvmName("maxBendValue")
    private val maxBend: Float by lazy {
        // Falls back to 0 for an empty list.
        points.map { point -> point.halfSemitoneValue }
            .maxOrNull() ?: 0f
    }

    val lastPositive: Float by lazy {
        // Throws NoSuchElementException when no point has a positive half-semitone value.
        points.last { it.halfSemitoneValue > 0f }.halfSemitoneValue
    }

    val vibratoPoint: BendPoint by lazy {
        // last point whose non-zero bend value is repeated by the point after it
        var index: IndexedValue<BendPoint>? = null
        // Scans every point and keeps the latest match; for example (0 ms, 0), (50 ms, 1), (120
        // ms, 1), (200 ms, 0) selects the point at 50 ms.
        for (point in points.withIndex()) {
            Logger.d("vibrato points $point")
            if (point.index < points.size - 1) {
                // not last point
                if (point.value.halfSemitoneValue != 0f) {
                    if (point.value.halfSemitoneValue == points[point.index + 1].halfSemitoneValue) {
                        index = point
                    }
                }
            }
        }

        index?.value ?: points.last() // no matching point found, return last point
    }

    val nextPoint: BendPoint by lazy {
        points.getOrElse(points.indexOf(vibratoPoint) + 1) { vibratoPoint }
    }

    val vibratoWidth: Float by lazy {
        // For the example above this is 120 - 50 = 70 ms.
        nextPoint.timeMs - vibratoPoint.timeMs
    }

    fun hasTrailingBend(): Boolean {
        return trailingBend
    }

    /**
     * The names the notation renderer reads: a bend that is already up when the note starts, a
     * trailing bend (which leaves no room for a vibrato) and the vibrato length in milliseconds.
     */
    val startsBent: Boolean
        get() = startsAtZero

    val suppressesVibrato: Boolean
        get() = trailingBend

    val vibratoLengthMs: Float
        get() = vibratoWidth

    fun getMaxBend() = maxBend

    final override fun describeContents(): Int {
        return 0
    }

    final override fun toString(): String {
        var verbose = ""
        for (point in points) {
            val tmp = point.timeMs
            verbose = "$verbose[$tmp/${point.halfSemitoneValue}],"
        }
        return verbose
    }

    /**
     * Final, so that subclasses keep the count-then-points layout that PitchBendCreator reads.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        for (point in points) {
            point.writeToParcel(parcel, flags)
        }
    }

    class PitchBendCreator : Parcelable.Creator<PitchBend> {
        override fun createFromParcel(parcel: Parcel): PitchBend {
            val size = parcel.readInt()
            val points = ArrayList<BendPoint>(size)
            for (i in 0 until size) {
                points.add(BendPoint.CREATOR.createFromParcel(parcel)!!)
            }
            return PitchBend(points)
        }

        override fun newArray(size: Int): Array<PitchBend?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PitchBend> = PitchBendCreator()
    }
}
