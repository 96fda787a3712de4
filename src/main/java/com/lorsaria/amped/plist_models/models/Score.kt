/*
 * Holds the points per note and per chord, each tagged with a b_2 string, and writes them into a
 * Parcel as two ints.
 */
package com.lorsaria.amped.plist_models.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Score(
        @SerializedName("ScorePerNote")
        val scorePerNote: Int,

        @SerializedName("ScorePerChord")
        val scorePerChord: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scorePerNote)
        parcel.writeInt(scorePerChord)
    }

    companion object CREATOR : Parcelable.Creator<Score> {
        /**
         * The first int is the per-note score and the second the per-chord score; reading them in
         * another order would silently swap them.
         */
        override fun createFromParcel(parcel: Parcel): Score {
            return Score(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Score?> {
            return arrayOfNulls(size)
        }
    }
}
