/*
 * Holds the outcome of a finished lesson, including grades, XP, accuracy figures, an optional
 * session and per-skill grade details, and makes it Parcelable. writeToParcel writes the fields in
 * declaration order and LessonResultCreator reads them back in that same order, so a change to one
 * must be matched in the other. Each nullable number or flag is preceded by an int 0/1 presence
 * marker, while strings and the Session rely on the Parcel's own null handling. The nested
 * gradesDetail map is written as counted key/value runs and rebuilt into LinkedHashMaps, which
 * keep the written iteration order.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable
import app.elvavel.Session

data class LessonResult(
    val grades: Int,
    val lessonCount: Int,
    val xp: Float?,
    val xpPercentage: Float?,
    val chordAccuracy: Float?,
    val noteAccuracy: Float?,
    val noteStreak: Int?,
    val rhythm: Int?,
    val session: Session?,
    val skillAchievementDate: Long?,
    val skillId: String?,
    val isIntroOrVideo: Boolean?,
    val lessonName: String,
    val gradesDetail: Map<String, Map<String, GradeDetail>>?,
    val isNoHeadPhoneMode: Boolean
) : Parcelable {

    /**
     * out.run lets the body call Parcel methods directly, and the flags argument i is handed on
     * unchanged to each nested GradeDetail write.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeInt(grades)
            writeInt(lessonCount)
            // Marker 0 alone means null, and marker 1 is followed by the value: xp 12.5 writes 1
            // then 12.5, while a null xp writes only 0.
            if(xp==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeFloat(xp)
            }
            if(xpPercentage==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeFloat(xpPercentage)
            }
            if(chordAccuracy==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeFloat(chordAccuracy)
            }
            if(noteAccuracy==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeFloat(noteAccuracy)
            }
            if(noteStreak==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(noteStreak)
            }
            if(rhythm==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(rhythm)
            }
            // Session goes through Java serialization, so it must be Serializable; the reader
            // casts readSerializable's result back to Session?.
            writeSerializable(session)
            if(skillAchievementDate==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(skillAchievementDate)
            }
            writeString(skillId)
            // A nullable Boolean takes two ints, the presence marker and then 1 or 0, so null,
            // true and false all survive the round trip.
            if(isIntroOrVideo==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if(isIntroOrVideo) 1 else 0)
            }
            writeString(lessonName)
            // The layout is: marker, outer count, then for each outer key its string, the inner
            // count and the inner key/GradeDetail pairs; for example, {"A": {"x": g}} writes 1, 1,
            // "A", 1, "x", then g's fields.
            if(gradesDetail==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(gradesDetail.size)
                gradesDetail.forEach { (key, value) ->
                    writeString(key)
                    writeInt(value.size)
                    for ((key1, value1) in value) {
                        writeString(key1)
                        value1.writeToParcel(this,flags = i)
                    }
                }
            }
            writeInt(if(isNoHeadPhoneMode) 1 else 0)
        }
    }
    override fun describeContents() = 0

    class LessonResultCreator : Parcelable.Creator<LessonResult> {
        /**
         * Constructor arguments are evaluated left to right, which keeps each marker read aligned
         * with the value read right after it.
         */
        override fun createFromParcel(parcel: Parcel): LessonResult {
            return LessonResult(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Session?,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, Map<String, GradeDetail>>(size).apply {
                        // The outer map is presized to the written count and filled with exactly
                        // that many entries; each inner map does the same with its own count.
                        for (i in 0 until size) {
                            put(
                                parcel.readString()!!,
                                parcel.readInt().let { loopCount ->
                                    LinkedHashMap<String, GradeDetail>(loopCount).apply {
                                        for (i in 0 until loopCount) {
                                            put(
                                                parcel.readString()!!,
                                                GradeDetail.CREATOR.createFromParcel(parcel)
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        /**
         * Every slot starts as null, in the same way as arrayOfNulls.
         */
        override fun newArray(size: Int): Array<LessonResult?> {
            return Array(size) {
                null
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonResult> = LessonResultCreator()
    }
}
