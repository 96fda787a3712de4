/*
 * Carries a LessonResult payload under the key "VideoLessonNextResultKey". The parcel holds only
 * the payload's fields, and CREATOR passes them to LessonResult.CREATOR. The constructor then
 * restores the key, so these bytes match this class's CREATOR rather than Result.CREATOR.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.plist_models.models.LessonResult

class VideoLessonNextResult(resultData: LessonResult)
    : Result<LessonResult>("VideoLessonNextResultKey", resultData) {
    val resultData: LessonResult = resultData

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the payload directly instead of through the base writeToParcel, which would write
        // the key first.
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLessonNextResult> = object : Parcelable.Creator<VideoLessonNextResult> {
            override fun createFromParcel(parcel: Parcel): VideoLessonNextResult {
                return VideoLessonNextResult(LessonResult.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<VideoLessonNextResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
