/*
 * Carries a LessonActivityData payload under the key "LessonClosedResultKey". The parcel holds
 * only the payload's fields, and CREATOR rebuilds the result by passing them to
 * LessonActivityData.CREATOR. The constructor then restores the key, so the bytes match only this
 * class's CREATOR.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.LessonActivityData

class LessonClosedResult(resultData: LessonActivityData)
    : Result<LessonActivityData>("LessonClosedResultKey", resultData) {
    val resultData: LessonActivityData = resultData

    /**
     * Leaves out the key and the class-name header that the base writeToParcel would write.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonClosedResult> = object : Parcelable.Creator<LessonClosedResult> {
            override fun createFromParcel(parcel: Parcel): LessonClosedResult {
                return LessonClosedResult(LessonActivityData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LessonClosedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
