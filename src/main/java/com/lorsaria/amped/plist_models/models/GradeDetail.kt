/*
 * Pairs a grade with a score, gives the pair value equality and makes it Parcelable. writeToParcel
 * writes grade and then score as two ints, and CREATOR reads them in that same order into the
 * constructor.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable

class GradeDetail(
    val grade: Int, val score: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(grade)
        out.writeInt(score)
    }

    /**
     * Two details are equal only when both grade and score match; hashCode combines the same two
     * fields, so equal details always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradeDetail) return false

        if (grade != other.grade) return false
        if (score != other.score) return false

        return true
    }

    override fun hashCode(): Int {
        var result = grade.hashCode()
        // Standard 31-multiplier mix: for grade 2 and score 5, the result is 31 * 2 + 5 = 67.
        result = 31 * result + score.hashCode()
        return result
    }

    override fun toString(): String {
        return "GradeDetail(grade=$grade, score=$score)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradeDetail> = object : Parcelable.Creator<GradeDetail> {
            override fun createFromParcel(source: Parcel): GradeDetail {
                return GradeDetail(
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<GradeDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
