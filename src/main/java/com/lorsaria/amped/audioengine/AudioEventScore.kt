/*
 * Holds one scored audio event under Gson field names and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must stay in lockstep:
 * fields are written and read in the same order, and each nullable Int is preceded by a presence
 * flag. GameLessonScores calls both to nest a list of these inside its own parcel.
 */
package com.lorsaria.amped.audioengine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class AudioEventScore (
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("notation")
    val notation: List<String>? = null,
    @SerializedName("onset_delta_ms")
    val onset_delta_ms: Int? = null,
    @SerializedName("start_time_ms")
    val start_time_ms: Int? = null,
     @SerializedName("data")
     val data: JSONObject? = null,
     @SerializedName("sections")
     val sections: List<String>? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feedback)
        out.writeString(type)
        out.writeString(id)
        out.writeStringList(notation)
        // A 0 flag marks null; otherwise 1 is written and then the value, so null is never
        // confused with a real 0. For example, 250 writes 1, 250, while null writes only 0.
        if (onset_delta_ms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(onset_delta_ms)
        }
        if (start_time_ms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(start_time_ms)
        }
        out.writeString(data?.toString())
        out.writeStringList(sections)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioEventScore> = object : Parcelable.Creator<AudioEventScore> {
            override fun createFromParcel(parcel: Parcel): AudioEventScore {
                // Arguments are evaluated in order, so the reads mirror the write order exactly.
                // In each if, the flag readInt runs before the value readInt, which consumes the
                // pair in the order it was written.
                return AudioEventScore(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()?.let { JSONObject(it) },
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<AudioEventScore?> {
                return arrayOfNulls(size)
            }
        }
    }
}
