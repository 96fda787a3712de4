/*
 * Holds one timed note event, with start and end times, a MIDI note number, a velocity and a name,
 * and carries it through Android Parcels. Equality and hashCode cover all five fields, including
 * the mutable endTs. Changing endTs after an Event is placed in a hash-based set or map therefore
 * changes its hash there. writeToParcel and EventCreator must keep the same order: end, start,
 * note, velocity, name.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.os.Parcel
import android.os.Parcelable
import rhythm.notes.Note2

class Event(
    override var endTs: Float,
    override val startTs: Float,
    public val midiNote: Int,
    public val velocity: Int,
    public val name: String
) : Note2(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        // compareTo keeps NaN equal to NaN and 0.0 apart from -0.0, which matches Float.hashCode.
        if (endTs.compareTo(other.endTs) != 0) return false
        if (startTs.compareTo(other.startTs) != 0) return false
        if (midiNote != other.midiNote) return false
        if (velocity != other.velocity) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endTs.hashCode()
        result = 31 * result + startTs.hashCode()
        result = 31 * result + midiNote
        result = 31 * result + velocity
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(endTs=$endTs, startTs=$startTs, midiNote=$midiNote, velocity=$velocity, name=$name)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(endTs)
        out.writeFloat(startTs)
        out.writeInt(midiNote)
        out.writeInt(velocity)
        out.writeString(name)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event?> = EventCreator()
    }
    class EventCreator : Parcelable.Creator<Event?> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Reads run left to right, so the first float becomes endTs, not startTs.
            return Event(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
