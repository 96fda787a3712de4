/*
 * Carries a ResultScreenData payload under the key "LessonNextResultKey". Only the payload's
 * fields are written, and CREATOR hands them to ResultScreenData.CREATOR. The constructor then
 * re-attaches the key, so reading these bytes with Result.CREATOR would misread them.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.data.ResultScreenData

class LessonNextResult(resultData: ResultScreenData)
    : Result<ResultScreenData>("LessonNextResultKey", resultData) {
    val resultData: ResultScreenData = resultData

    /**
     * Overrides the base layout, which would write the key followed by writeParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonNextResult> = object : Parcelable.Creator<LessonNextResult> {
            override fun createFromParcel(parcel: Parcel): LessonNextResult {
                return LessonNextResult(ResultScreenData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LessonNextResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
