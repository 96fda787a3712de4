/*
 * Holds a lesson's version, identifier, tuning and list of event scores as parsed by Gson, and
 * makes the whole set Parcelable. The score list is written inline through each AudioEventScore's
 * own writeToParcel and read back through AudioEventScore.CREATOR, so the two classes' parcel
 * layouts must agree. The field order is version, identifier, scores, tuning on both sides.
 */
package com.lorsaria.amped.audioengine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameLessonScores (
    @SerializedName("version") private val version: String? = null,
    @SerializedName("identifier") private val identifier: String? = null,
    @SerializedName("scores") val scores: List<AudioEventScore>? = null,
    @SerializedName("tuning") private val tuning: String? = null,
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeString(identifier)
        // A null list writes only 0. Otherwise it writes 1, the count and then each score, so two
        // scores write 1, 2, score, score. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        if (scores == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scores.size)
            for (score in scores) {
                score.writeToParcel(out, flags)
            }
        }
        out.writeString(tuning)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLessonScores> =
            object : Parcelable.Creator<GameLessonScores> {
                override fun createFromParcel(parcel: Parcel): GameLessonScores {
                    return GameLessonScores(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // The count sizes the list and bounds the loop. Each createFromParcel
                            // call consumes exactly one score's fields, leaving the parcel
                            // positioned at the next score or at tuning.
                            val size = parcel.readInt()
                            val scores = ArrayList<AudioEventScore>(size)
                            for (i in 0 until size) {
                                scores.add(AudioEventScore.CREATOR.createFromParcel(parcel))
                            }
                            scores
                        },
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GameLessonScores?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
