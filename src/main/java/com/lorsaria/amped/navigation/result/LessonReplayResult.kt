/*
 * Carries a LessonActivityData payload under the key "LessonReplayResultKey". The constructor
 * parameter is lessonData, but it is exposed as resultData and as the base data, both the same
 * reference. The parcel holds only its fields, and CREATOR reads them back through
 * LessonActivityData.CREATOR.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.LessonActivityData

class LessonReplayResult(lessonData: LessonActivityData)
    : Result<LessonActivityData>("LessonReplayResultKey", lessonData) {
    val resultData: LessonActivityData = lessonData

    /**
     * The key is not written, because the constructor supplies it again when CREATOR rebuilds the
     * object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonReplayResult> = object : Parcelable.Creator<LessonReplayResult> {
            override fun createFromParcel(parcel: Parcel): LessonReplayResult {
                return LessonReplayResult(LessonActivityData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LessonReplayResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
