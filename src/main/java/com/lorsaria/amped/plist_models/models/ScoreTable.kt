/*
 * Pairs an optional Score with an optional list of Requirements and parcels both by nesting each
 * element's own writeToParcel output. Each nullable field is preceded by a 0/1 presence flag, and
 * the list also by its size, so createFromParcel must read the same sequence.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class ScoreTable(val score: Score?, val requirements: List<Requirement>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null; a flag of 1 is followed by the Score's two ints.
        if (score == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            score.writeToParcel(parcel, flags)
        }

        // For example, two requirements write 1, 2, then four ints; an empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (requirements == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(requirements.size)
            for (requirement in requirements) requirement.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScoreTable> {
        override fun createFromParcel(parcel: Parcel): ScoreTable {
            // Kotlin evaluates arguments left to right, so the score flag and its ints are read
            // before the requirements flag.
            return ScoreTable(if (parcel.readInt() == 0) null else Score.createFromParcel(parcel), if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Requirement>(size)
                for (i in 0 until size)
                    list.add(Requirement.createFromParcel(parcel))
                list
            })
        }

        override fun newArray(size: Int): Array<ScoreTable?> {
            return arrayOfNulls(size)
        }
    }
}
