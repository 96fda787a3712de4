/*
 * Carries a LessonReviewData payload under the key "LessonReviewResultKey". writeToParcel writes
 * just the payload's fields, and CREATOR passes the same bytes to LessonReviewData.CREATOR, so the
 * write and read formats stay symmetric. The constructor then supplies the key again on reading.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.LessonReviewData

class LessonReviewResult(resultData: LessonReviewData)
    : Result<LessonReviewData>("LessonReviewResultKey", resultData) {
    val resultData: LessonReviewData = resultData

    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonReviewResult> = object : Parcelable.Creator<LessonReviewResult> {
            override fun createFromParcel(parcel: Parcel): LessonReviewResult {
                // This must read exactly what writeToParcel wrote, with no key string before it.
                return LessonReviewResult(LessonReviewData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LessonReviewResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
