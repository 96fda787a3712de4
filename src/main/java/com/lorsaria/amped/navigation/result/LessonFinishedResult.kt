/*
 * Carries a LessonResultData payload under the key "LessonFinishedResultKey". writeToParcel writes
 * only the payload's fields. CREATOR reads them back through LessonResultData.CREATOR, and the
 * constructor supplies the key again. The two must stay in step, because the base Result.CREATOR
 * expects a key string first.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.LessonResultData

class LessonFinishedResult(resultData: LessonResultData)
    : Result<LessonResultData>("LessonFinishedResultKey", resultData) {
    val resultData: LessonResultData = resultData

    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonFinishedResult> = object : Parcelable.Creator<LessonFinishedResult> {
            override fun createFromParcel(parcel: Parcel): LessonFinishedResult {
                // Relies on the parcel position being at the start of the payload's fields.
                return LessonFinishedResult(LessonResultData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LessonFinishedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
