/*
 * Carries a LessonResultData payload back through navigation under the key
 * "AudioLessonNextResultKey". CREATOR mirrors writeToParcel by handing the raw bytes to
 * LessonResultData.CREATOR, and the constructor supplies the key again, so the key never needs to
 * be stored.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.LessonResultData

class AudioLessonNextResult(resultData: LessonResultData)
    : Result<LessonResultData>("AudioLessonNextResultKey", resultData) {
    /**
     * Holds the same reference that the base class keeps as data.
     */
    val resultData: LessonResultData = resultData

    // Only the payload is written; the key is fixed for this type.
    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioLessonNextResult> = object : Parcelable.Creator<AudioLessonNextResult> {
            override fun createFromParcel(parcel: Parcel): AudioLessonNextResult {
                // This reads only the payload's fields, so it matches this class's writeToParcel
                // and not the key-then-parcelable layout of Result.CREATOR.
                return AudioLessonNextResult(LessonResultData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AudioLessonNextResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
