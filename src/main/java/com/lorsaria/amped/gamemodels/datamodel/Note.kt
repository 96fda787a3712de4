/*
 * Holds one played note with its start and end times, fret, finger, pitch bend and an optional
 * list of stroke directions, and exposes it to the game as a lane entry plus a set of technique
 * flags. Each flag is read once at construction from the notation list. Length and the shape, head
 * and tail objects are built lazily on first access and reused afterwards. The note travels
 * through a Parcel, so writeToParcel and NoteCreator.createFromParcel must handle fields in the
 * same order, with the notation list encoded as a presence marker, a count and enum names.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.os.Parcel
import android.os.Parcelable
import rhythm.notes.TechniqueNote
import notation.StrokeDirection

class Note(
    override var endTs: Float,
    override val startTs: Float,
    val fret: Int,
    val finger: Finger,
    var pitchBend: PitchBend,
    val notations: ArrayList<StrokeDirection>?
) : TechniqueNote(), Parcelable {
    /**
     * The lane is taken straight from the finger's string, so notes on the same string share a
     * lane.
     */
    override val laneIndex: Int
        get() = finger.string

    /**
     * Computed once, on first read, from the end time held at that moment; for example startTs 2.0
     * and endTs 3.5 give 1.5.
     */
    val length: Float by lazy {
        endTs - startTs
    }

    /**
     * calculated by stringIndex and fret
     */
    private val flag: Boolean by lazy {
        // True only for string 4 together with fret 5; tailInfo reads it to choose between its two
        // tail types.
        finger.string == 4 && fret == 5
    }

    private val fretNumber by lazy { fret - 1 }


    /*
        Note Annotations
     */

    val noTail: Boolean =
        if (notations != null && notations.contains(StrokeDirection.NO_TAIL)) {
            true
        } else {
            false
        }

    /**
     * Built on first access from the string alone and then reused for the life of the note.
     */
    val shapeInfo by lazy {
        NoteSetup(finger.string)
    }

    val headInfo by lazy {
        // Receives the lazily computed length and this note itself, so reading headInfo also fixes
        // length if it was not read before.
        VideoFragment(length, this)
    }

    val tailInfo by lazy {
        // String 4 at fret 5 gets VideoResetFiveSwipeUp and every other note gets
        // VideoResetSwipeDown, both sized by length.
        if (flag) {
            VideoResetFiveSwipeUp(length, this)
        } else {
            VideoResetSwipeDown(length, this)
        }
    }

    /**
     * Like every flag below, this is false when notations is null and is evaluated only once, at
     * construction.
     */
    val vibrato: Boolean =
        notations != null && notations.contains(StrokeDirection.VIBRATO)

    val invisible: Boolean =
        notations != null && notations.contains(StrokeDirection.INVISIBLE)

    val tap: Boolean =
        notations != null && notations.contains(StrokeDirection.TAP)

    val ghostNote: Boolean =
        notations != null && notations.contains(StrokeDirection.GHOST_NOTE)

    /**
     * Set by either the down-from or the down-into marker, so it overlaps with legatoSlideFrom and
     * legatoSlideInto.
     */
    val legatoSlideDown: Boolean =
        notations != null && (notations.contains(StrokeDirection.LEGATO_SLIDE_DOWN_FROM)
                || notations.contains(StrokeDirection.LEGATO_SLIDE_DOWN_INTO))

    val legatoSlideDownNotes: Boolean =
        notations != null && notations.contains(StrokeDirection.LEGATO_SLIDE_DOWN_NOTES)

    val legatoSlideUpNotes: Boolean =
        notations != null && notations.contains(StrokeDirection.LEGATO_SLIDE_UP_NOTES)

    /**
     * True for either legato-notes slide or either shift slide, so it also holds whenever
     * legatoSlideUpNotes, legatoSlideDownNotes, shiftSlideUp or shiftSlideDown does.
     */
    val slide: Boolean =
        notations != null && (notations.contains(StrokeDirection.LEGATO_SLIDE_UP_NOTES)
                || notations.contains(StrokeDirection.LEGATO_SLIDE_DOWN_NOTES)
                || notations.contains(StrokeDirection.SHIFT_SLIDE_UP)
                || notations.contains(StrokeDirection.SHIFT_SLIDE_DOWN))

    val pullOff: Boolean =
        notations != null && notations.contains(StrokeDirection.PULL_OFF)

    val hammerOn: Boolean =
        notations != null && notations.contains(StrokeDirection.HAMMER_ON)

    val pickingThumb: Boolean =
        notations != null && notations.contains(StrokeDirection.FINGERPICKING_P)

    val pickingIndex: Boolean =
        notations != null && notations.contains(StrokeDirection.FINGERPICKING_I)

    val pickingMiddle: Boolean =
        notations != null && notations.contains(StrokeDirection.FINGERPICKING_M)

    val pickingRing: Boolean =
        notations != null && notations.contains(StrokeDirection.FINGERPICKING_A)

    val pickingLittle: Boolean =
        notations != null && notations.contains(StrokeDirection.FINGERPICKING_C)

    /**
     * Kotlin runs property initializers in declaration order, so this line must stay below the
     * five picking flags or it would read them as false.
     */
    val anyFingerpicking: Boolean =
        pickingThumb || pickingIndex || pickingMiddle || pickingRing || pickingLittle

    val legatoSlideInto: Boolean =
        notations != null && (notations.contains(StrokeDirection.LEGATO_SLIDE_UP_INTO) || notations.contains(
            StrokeDirection.LEGATO_SLIDE_DOWN_INTO
        ))

    val legatoSlideFrom: Boolean =
        notations != null && (notations.contains(StrokeDirection.LEGATO_SLIDE_UP_FROM) || notations.contains(
            StrokeDirection.LEGATO_SLIDE_DOWN_FROM
        ))

    val shiftSlideUp: Boolean =
        notations != null && notations.contains(StrokeDirection.SHIFT_SLIDE_UP)

    val shiftSlideDown: Boolean =
        notations != null && notations.contains(StrokeDirection.SHIFT_SLIDE_DOWN)

    val downstroke: Boolean =
        notations != null && notations.contains(StrokeDirection.DOWNSTROKE)

    val upstroke: Boolean =
        notations != null && notations.contains(StrokeDirection.UPSTROKE)

    val accent: Boolean =
        notations != null && notations.contains(StrokeDirection.ACCENT)

    val legatoStart: Boolean =
        notations != null && notations.contains(StrokeDirection.LEGATO_START_NOTE)

    val legatoEnd: Boolean =
        notations != null && notations.contains(StrokeDirection.LEGATO_END_NOTE)

    val box: Boolean =
        notations != null && notations.contains(StrokeDirection.BOX)


    fun isFlag(): Boolean {
        return flag
    }

    override fun toString(): String {
        return "start=$startTs, end=$endTs\n" +
                "   finger=$finger\n" +
                "   bendPoints=$pitchBend\n" +
                "   notations=$notations"
    }

    /**
     * Field order here is the format NoteCreator reads back, so changing one side without the
     * other corrupts every later read. The notation list is written as 0 for null, or as 1
     * followed by its size and each enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(endTs)
        parcel.writeFloat(startTs)
        parcel.writeInt(fret)
        // The finger writes itself inline rather than through writeParcelable, which is why
        // NoteCreator reads it back with Finger.CREATOR directly.
        finger.writeToParcel(parcel, flags)
        parcel.writeParcelable(pitchBend, flags)

        if (notations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notations.size)
            notations.forEach { direction -> parcel.writeString(direction.name) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = NoteCreator()
    }

    class NoteCreator : Parcelable.Creator<Note> {
        override fun createFromParcel(parcel: Parcel): Note {
            val endTs = parcel.readFloat()
            val startTs = parcel.readFloat()
            val fret = parcel.readInt()
            val finger = Finger.CREATOR.createFromParcel(parcel)
            // The non-null assertion throws if the parcel held a null bend at this position.
            val pitchBend = parcel.readParcelable<PitchBend>(Note::class.java.classLoader)!!
            // A leading 0 restores a null list, kept distinct from an empty one, so every flag
            // evaluates the same after the round trip.
            val notations = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val temp = ArrayList<StrokeDirection>(size)
                // Names become constants again through valueOf, which throws
                // IllegalArgumentException for a name no StrokeDirection has.
                repeat(size) { temp.add(StrokeDirection.valueOf(parcel.readString()!!)) }
                temp
            }
            return Note(endTs, startTs, fret, finger, pitchBend, notations)
        }

        override fun newArray(size: Int): Array<Note?> {
            return arrayOfNulls<Note?>(size)
        }
    }
}
