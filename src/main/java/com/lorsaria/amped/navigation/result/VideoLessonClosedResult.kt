/*
 * Carries a LessonResult from plist_models under the key "VideoLessonClosedResultKey".
 * writeToParcel writes only LessonResult's fields. CREATOR reads them back through
 * LessonResult.CREATOR, and the constructor then supplies the key again, so the key is never
 * stored in the parcel.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.plist_models.models.LessonResult

class VideoLessonClosedResult(resultData: LessonResult)
    : Result<LessonResult>("VideoLessonClosedResultKey", resultData) {
    val resultData: LessonResult = resultData

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Skips the base key string and class header, and matches the direct LessonResult.CREATOR
        // read below.
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLessonClosedResult> = object : Parcelable.Creator<VideoLessonClosedResult> {
            override fun createFromParcel(parcel: Parcel): VideoLessonClosedResult {
                return VideoLessonClosedResult(LessonResult.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<VideoLessonClosedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
